package org.oblevik.mcmods.lib.api;

/**
 * Something known by a resource id, as text.
 */
public interface Oidable {
    String resourceid();
}
