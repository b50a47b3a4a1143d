/*
 * Shim so the served android-priority-jobqueue 2.0.1 (pre-AndroidX bytecode) links on AndroidX:
 * its SqliteJobQueue keeps a query cache in an anonymous subclass of
 * android.support.v4.util.LruCache (constructor(int), get, put, entryRemoved), which the
 * framework's LruCache provides with the same behaviour.
 */
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
