package cache.key;

public class NoOpCacheEventListener implements CacheEventListener {

    private static NoOpCacheEventListener sInstance;

    private NoOpCacheEventListener() {
        // do nothing
    }

    public static synchronized NoOpCacheEventListener getInstance() {
        if (sInstance == null) {
            sInstance = new NoOpCacheEventListener();
        }
        return sInstance;
    }

    @Override
    public void onHit(AutoSuggestDao key) {

    }

    @Override
    public void onMiss(AutoSuggestDao key) {

    }

    @Override
    public void onPut(AutoSuggestDao key) {

    }

    @Override
    public void onEvict(AutoSuggestDao key) {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onReadError(AutoSuggestDao key) {

    }

    @Override
    public void onWriteError(AutoSuggestDao key) {

    }

    @Override
    public void onBypass(AutoSuggestDao key) {

    }
}
