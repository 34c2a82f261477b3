package org.oblevik.mcmods.lib.api;

/**
 * A mod object known by its object id and grouped by a group id (such as "bucket" or
 * "block/pack").
 */
public interface Gidable extends Oidable {
    /** The object's group id; none by default. */
    default String gid(Object info) {
        return "";
    }

    /** Puts the object in the named group, where it keeps one. */
    default Gidable inGroup(String group) {
        return this;
    }
}
