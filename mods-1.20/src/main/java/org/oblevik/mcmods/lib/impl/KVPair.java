package org.oblevik.mcmods.lib.impl;

/**
 * A key and its value.
 */
public final class KVPair<K, V> {
    private final K key;
    private final V value;

    private KVPair(final K key, final V value) {
        this.key = key;
        this.value = value;
    }

    public static <K, V> KVPair<K, V> of(final K key, final V value) {
        return new KVPair<>(key, value);
    }

    public K key() { return key; }

    public V value() { return value; }
}
