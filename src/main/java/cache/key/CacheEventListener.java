package cache.key;

import com.facebook.cache.common.CacheEvent;

public interface CacheEventListener {

    /**
     * Called when an item is found in the cache
     * @param key the event
     */
    void onHit(CacheEvent key);

    /**
     * Called when an item was not found in the cache
     * @param key the event
     */
    void onMiss(CacheEvent key);

    /**
     * Called when an item is written to the disk cache
     * @param key the dao
     */
    void onPut(CacheEvent key);

    /**
     * Reasons for eviction
     */
    enum EvictionReason {

        /**
         * If there is no room
         */
        CACHE_FULL,

        /**
         * if the content is stale
         */
        CONTENT_STALE,

        /**
         * user initiated eviction
         */
        USER_FORCED,

        /**
         * cache manager initiated
         */
        CACHE_MANAGER_TRIMMED
    }

    /**
     * Called when an event is evicted
     * @param key the dao
     */
    void onEvict(CacheEvent key);

    /**
     * Called when the cache is cleared
     */
    void onClear();

    /**
     * Called when an item is found in the cache, but an error occurred
     * reading the value
     * @param event the dao
     */
    void onReadError(CacheEvent event);

    /**
     * Called when an item could not be stored in the cache, because of an error
     * @param key the event
     */
    void onWriteError(CacheEvent key);

    /**
     * called when the item is bypassed from the cache
     * @param event the dao
     */
    void onBypass(CacheEvent event);
}
