package org.oblevik.mcmods.lib.api;

/**
 * How data is read or written: for the owner's own use, or to share with another.
 */
public enum Relationship {
    SELF, SHARED
}
