package com.flipkart.media.utils;

import androidx.core.util.Pools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a separate pool of values for each key.
 */
public class PoolMap<Key, Value> {
    /**
     * Live view: removing a key here discards that key's pool.
     */
    private final int maxPoolSize;
    private Map<Key, Pools.SimplePool<Value>> pools;

    public PoolMap(int maxPoolSize) {
        if (maxPoolSize <= 0) throw new IllegalArgumentException(" maxPoolSize can't be <= 0");

        this.maxPoolSize = maxPoolSize;
        this.pools = new HashMap<>(maxPoolSize);
    }

    /**
     * Returns null when the key has no pool or its pool is empty; the caller must then create a
     * value.
     */
    public Value acquire(Key key) {
        Value _acquired = null;
        Pools.SimplePool<Value> _pool = pools.get(key);
        if (_pool != null) {
            // Acquire from pool.
            _acquired = _pool.acquire();
        }
        return _acquired;
    }

    public void clearPool() {
        pools.clear();
    }

    public Set<Key> keySet() {
        return pools.keySet();
    }

    /**
     * Releases a value into the pool for its key, creating that pool on first use.
     * <p>
     * Resetting the value's state before re-usage is the responsibility of the caller.
     */
    public void release(Key key, Value value) {
        Pools.SimplePool<Value> _pool = pools.get(key);
        if (_pool == null) {
            _pool = new Pools.SimplePool<>(maxPoolSize);
            pools.put(key, _pool);
        }
        // A full pool drops the value silently; releasing an instance that is already pooled
        // throws.
        _pool.release(value);
    }
}
