/*
 * Keeps a separate bounded androidx SimplePool of spare values for each key, creating a key's pool
 * lazily on its first release; acquire hands back a pooled value for that key, or null when none
 * is spare or nothing was ever released under that key.
 */
package app.cache2;

import androidx.core.util.Pools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PagePoolMap<Key, Value> {

    private Map<Key, Pools.SimplePool<Value>> pools;
    private final int maxPoolSize;

    public PagePoolMap(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException(" maxPoolSize can't be <= 0");
        }
        this.maxPoolSize = maxPoolSize;
        pools = new HashMap<>(4);
    }

    public Value acquire(Key key) {
        Pools.SimplePool<Value> targetPool = pools.get(key);
        if (targetPool != null) {
            return targetPool.acquire();
        }
        return null;
    }

    public void release(Key key, Value value) {
        Pools.SimplePool<Value> targetPool = pools.get(key);
        if (targetPool == null) {
            targetPool = new Pools.SimplePool<>(maxPoolSize);
            pools.put(key, targetPool);
        }
        // SimplePool keeps the value only while it holds fewer than maxPoolSize items and
        // otherwise drops it.
        targetPool.release(value);
    }

    public void clearPool() {
        pools.clear();
    }

    public Set<Key> keySet() {
        return pools.keySet();
    }
}
