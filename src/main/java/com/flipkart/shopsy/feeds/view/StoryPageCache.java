/*
 * Page cache of story page view holders keyed by Integer, with a pass that calls
 * releaseResourcesTemp on every holder it can reach. The pass first drains the pooled holders
 * under each key, then goes through the entries list.
 */
package com.flipkart.shopsy.feeds.view;

import app.cache2.PageCache;
import com.flipkart.shopsy.feeds.storypages.StoryPageViewHolder;

public class StoryPageCache extends PageCache<Integer, StoryPageViewHolder> {
    public StoryPageCache(int capacity, PageCache.CacheCallbacks callbacks) {
        super(capacity, callbacks);
    }

    public void releaseResourcesTmp() {
        for (Integer key : pool.keySet()) {
            while (true) {
                // Loops until acquire returns null; holders taken out here are not put back by
                // this method.
                StoryPageViewHolder cacheData = pool.acquire(key);
                if (cacheData != null)
                {
                    cacheData.releaseResourcesTemp();
                }
                else
                {
                    break;
                }
            }

        }
        for (PageCache.CacheEntry<Integer, StoryPageViewHolder> cacheEntry : entries) {
            // Empty entries and entries without a value are skipped.
            if (cacheEntry != null && cacheEntry.value != null) {
                cacheEntry.value.releaseResourcesTemp();
            }
        }
    }
}
