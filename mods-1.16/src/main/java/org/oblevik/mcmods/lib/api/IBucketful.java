package org.oblevik.mcmods.lib.api;

/**
 * Marks an item that holds fluid by the bucketful.
 */
public interface IBucketful {
}
