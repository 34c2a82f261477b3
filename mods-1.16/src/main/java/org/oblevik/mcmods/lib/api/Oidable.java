package org.oblevik.mcmods.lib.api;

/**
 * A mod object known by its object id, the path of its registry name.
 */
public interface Oidable {
    String oid();
}
