/*
 * Holds a fixed key and value that sort by value first and by key only on ties. Nulls sort before
 * everything else, and values of unlike classes or non-Comparable values compare by their text.
 * Equality and hashing use both fields.
 */
package com.velrono.module.basic.old;

/**
 * A key with a value, ordered by value (then by key) so that sorted sets of pairs run in value
 * order; values and keys that are not Comparable order by their text.
 */
public class KeyValuePair<K, V> implements Comparable<KeyValuePair<K, V>> {

    private final K key;
    private final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public int compareTo(KeyValuePair<K, V> other) {
        // The value decides first: (b,1) sorts before (a,2), while (a,1) sorts before (b,1).
        int c = compare(value, other.value);
        return c != 0 ? c : compare(key, other.key);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        // Only same-class operands reach compareTo. Integer 2 against String "10" compares "2"
        // with "10" as text, so the result is positive.
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) o;
        return (key == null ? other.key == null : key.equals(other.key))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
