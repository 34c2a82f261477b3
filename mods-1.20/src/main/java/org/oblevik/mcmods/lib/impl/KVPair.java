package org.oblevik.mcmods.lib.impl;

/**
 * A key and its value, both of which may be set again (a pair of inputs that a step changes in place).
 */
public final class KVPair<K, V> {
    private K key;
    private V value;

    private KVPair(final K key, final V value) {
        this.key = key;
        this.value = value;
    }

    public static <K, V> KVPair<K, V> of(final K key, final V value) {
        return new KVPair<>(key, value);
    }

    public static <K, V> KVPair<K, V> empty() {
        return new KVPair<>(null, null);
    }

    public K key() { return key; }

    public V value() { return value; }

    /** The key, as the first of a pair. */
    public K a() { return key; }

    /** The value, as the second of a pair. */
    public V b() { return value; }

    public KVPair<K, V> set(final K key, final V value) {
        this.key = key;
        this.value = value;
        return this;
    }

    /**
     * A new key, and no value yet.
     */
    public KVPair<K, V> re_keyed(final K key) {
        return set(key, null);
    }

    public KVPair<K, V> reset(final K key, final V value) {
        return set(key, value);
    }
}
