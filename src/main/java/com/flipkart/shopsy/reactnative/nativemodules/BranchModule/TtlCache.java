/*
 * Keeps key-value pairs in a HashMap, each wrapped in a TimedValue, and drops entries whose last
 * access is at least ttlMillis old. Expiry is checked only when put runs, so get returns any entry
 * still in the map and refreshes its access time.
 */
package com.flipkart.shopsy.reactnative.nativemodules.BranchModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TtlCache<KeyType, ValueType> {
    private long ttlMillis;
    private HashMap<KeyType, TimedValue<ValueType>> entries = new HashMap<>();

    public TtlCache(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }

    private void evictExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator<Map.Entry<KeyType, TimedValue<ValueType>>> it = entries.entrySet().iterator();
        while (it.hasNext()) {
            // For example, with ttlMillis 1000, an entry last read at 5000 is removed by a put at
            // 6000, since 6000 - 5000 = 1000 is not below the limit.
            long lastAccessedInNows = currentTimeMillis - it.next().getValue().getAccessTime();
            if (lastAccessedInNows >= ttlMillis) {
                it.remove();
            }
        }
    }

    /**
     * A missing key gives null, and so does a key stored with a null value.
     */
    public ValueType get(KeyType key) {
        TimedValue<ValueType> cachedEntry = entries.get(key);
        if (cachedEntry == null) return null;
        return cachedEntry.get();
    }

    public long getTtlMillis() {
        return ttlMillis;
    }

    public void put(KeyType key, ValueType val) {
        evictExpired();
        TimedValue<ValueType> timedValue = new TimedValue<>(val);
        entries.put(key, timedValue);
    }

    public void remove(KeyType key) {
        entries.remove(key);
    }
}
