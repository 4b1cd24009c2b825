/*
 * Cache event listener that ignores every event, handed out as one lazily created shared instance.
 */
package cache.key;

import com.facebook.cache.common.CacheEvent;

public class NoOpCacheEventListener implements CacheEventListener {

    private static NoOpCacheEventListener sInstance;

    private NoOpCacheEventListener() {
        // do nothing
    }

    /**
     * Synchronized so that two first calls at once cannot each create an instance; later calls
     * return the stored one.
     */
    public static synchronized NoOpCacheEventListener getInstance() {
        if (sInstance == null) {
            sInstance = new NoOpCacheEventListener();
        }
        return sInstance;
    }

    /**
     * Each callback below has an empty body and returns at once.
     */
    @Override
    public void onHit(CacheEvent key) {

    }

    @Override
    public void onMiss(CacheEvent key) {

    }

    @Override
    public void onPut(CacheEvent key) {

    }

    @Override
    public void onEvict(CacheEvent key) {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onReadError(CacheEvent key) {

    }

    @Override
    public void onWriteError(CacheEvent key) {

    }

    @Override
    public void onBypass(CacheEvent key) {

    }
}
