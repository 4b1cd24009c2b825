package app.cache2;

import java.util.Objects;

/**
 * A circular cache implementation which creates and reuses cached items. In order to minimize
 * memory consumption it also pools the unused cache items which may be acquired by various keyed
 * pools.
 *
 * @param <Key>   A hashable key identifying the datasource the value needs to be bound to.
 * @param <Value> The values which should be stored in the cache
 */
public class PageCache<Key, Value> {

    /**
     * Slot array of length size. A slot is addressed by index modulo size and stays null until
     * first used.
     */
    protected CacheEntry[] entries;
    protected PagePoolMap<Key, Value> pool;
    protected CacheCallbacks<Key, Value> callbacks;
    protected int size;

    /**
     * max_size sets both the slot count and the capacity of each per-key pool. Zero or a negative
     * value throws.
     */
    public PageCache(int max_size, CacheCallbacks<Key, Value> callbacks) {
        if (max_size <= 0) {
            throw new RuntimeException("Max cache size can't be <= 0");
        }
        size = max_size;
        this.callbacks = callbacks;
        this.pool = new PagePoolMap<>(max_size);
        entries = new CacheEntry[max_size];
    }

    /**
     * Wraps the index: with size 4, index 6 reads slot 2. A negative index still throws, because
     * Java's % keeps the sign.
     */
    private CacheEntry<Key, Value> entryAt(int index) {
        return entries[index % size];
    }

    /**
     * Reuses the evicted entry object. Its old value goes back to the pool under its old key
     * before the slot is rebound, so later gets for that key can reuse it.
     */
    private void putEntry(CacheEntry<Key, Value> old, Key key, Value value, int index, int position) {
        if (old != null) {
            pool.release(old.key, old.value);
            old.setEntry(value, key, position);
        } else {
            old = new CacheEntry<>(value, key, position);
        }
        entries[index % size] = old;
    }

    public static class CacheEntry<Key, Value> {
        private CacheEntry(Value value, Key key, int 位) {
            setEntry(value, key, 位);
        }

        private void setEntry(Value value, Key key, int 位) {
            this.value = value;
            this.key = key;
            position = 位;
        }

        public Value value;
        public Key key;
        public int position;
    }

    public interface CacheCallbacks<Key, Value> {
        void releaseCacheObject(Key key, Value value);

        void resetCachePage(Key key, Value value);

        Value create(Key key);
    }

    public void resetCache() {
        // Acquire drains each per-key pool, so the pools are empty once reset finishes.
        for (Key key : pool.keySet()) {
            Value object;
            do {
                object = pool.acquire(key);
                if (object != null) {
                    callbacks.resetCachePage(key, object);
                }
            } while (object != null);
        }
        // Slot values are reset in place and stay bound to their slots.
        for (CacheEntry cacheEntry : entries) {
            if (cacheEntry != null && cacheEntry.value != null) {
                callbacks.resetCachePage( (Key) cacheEntry.key, (Value) cacheEntry.value);
            }
        }
    }


    /**
     * Releases every pooled and slotted value through the callback, then empties the pool and
     * allocates fresh slots. The next get always misses.
     */
    public void clearCache() {
        for (Key key : pool.keySet()) {
            Value object;
            do {
                object = pool.acquire(key);
                if (object != null) {
                    callbacks.releaseCacheObject(key, object);
                }
            } while (object != null);
        }
        for (CacheEntry cacheEntry : entries) {
            if (cacheEntry != null && cacheEntry.value != null) {
                callbacks.releaseCacheObject((Key) cacheEntry.key, (Value) cacheEntry.value);
            }
        }
        // Must come after the release loops, which need the pool keys still present.
        pool.clearPool();
        entries = new CacheEntry[size];
    }

    /**
     * Returns an existing object in the cache matching the passed datasource. If no match is found
     * uses the callback to create new cache objects
     *
     * @param key      identifies the data source to which the cache object is bound to
     * @param index    identifies the position in the cache in which the object should go
     * @param position identifies the position in the list from which this object is requested
     * @return returns the cache object bound to key and having position = position
     */
    public Value get(Key key, int index, int position) {
        CacheEntry<Key, Value> old = entryAt(index);
        // A hit matches on both position and key.
        if (old != null && old.position == position && Objects.equals(old.key, key)) {
            return old.value;
        }
        // On a miss, a pooled value for this key is preferred. create runs only when that pool is
        // empty.
        Value value = pool.acquire(key);
        if (value == null) {
            value = callbacks.create(key); //called to create the new object
        }
        putEntry(old, key, value, index, position);
        return value;
    }
}
