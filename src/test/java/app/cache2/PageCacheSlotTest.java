package app.cache2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page cache hands out a value bound to the key asked for. */
@RunWith(RobolectricTestRunner.class)
public class PageCacheSlotTest {

    @Test
    public void aSlotHeldByAnotherKeyIsNotReturned() {
        PageCache<Integer, String> cache = new PageCache<>(2, new PageCache.CacheCallbacks<Integer, String>() {
            @Override public void releaseCacheObject(Integer key, String value) { }
            @Override public void resetCachePage(Integer key, String value) { }
            @Override public String create(Integer key) { return "page " + key; }
        });
        assertEquals("page 1", cache.get(1, 0, 0));
        // same index and position, other key
        assertEquals("page 2", cache.get(2, 0, 0));
    }
}
