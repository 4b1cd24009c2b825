package com.flipkart.media.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media3.MediaItem;
import app.media3.UrlListMedia;
import media.CacheCallback;

/**
 * Media disk cache the players share: downloads items ahead of playback, one at a time, and
 * gives the players data source factories that read from it. Downloads run at the priority
 * given, so a playing player's loads can hold lower ones back.
 */
public class CacheManager {

    private static final long MAX_CACHE_BYTES = 100L * 1024 * 1024;

    private final Cache cache;
    private final DataSource.Factory downloadFactory;
    private final PriorityTaskManager priorityTaskManager = new PriorityTaskManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<MediaItem, CacheWriter> running = new ConcurrentHashMap<>();

    private CacheManager(Builder builder) {
        cache = new SimpleCache(builder.cacheDirectory, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES));
        downloadFactory = builder.downloadFactory;
    }

    public PriorityTaskManager getPriorityTaskManager() {
        return priorityTaskManager;
    }

    /** Reads from the cache and writes what it fetches into it. */
    public CacheDataSourceFactory getCacheDataSourceFactory() {
        return new CacheDataSourceFactory(cache, downloadFactory);
    }

    /** Reads from the cache and fetches the rest from the network without storing it. */
    public DataSource.Factory getReadCacheDataSourceFactory() {
        return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(downloadFactory)
                .setCacheWriteDataSinkFactory(null);
    }

    /** Caches at most maxCount of the item's URLs (a URL list item has several, others one). */
    public void cache(MediaItem mediaItem, int maxCount, int priority, CacheCallback callback) {
        List<String> urls = mediaItem instanceof UrlListMedia
                ? ((UrlListMedia) mediaItem).getUrls() : Collections.singletonList(mediaItem.getURL());
        List<String> toCache = urls.subList(0, Math.min(maxCount, urls.size()));
        executor.execute(() -> {
            priorityTaskManager.add(priority);
            try {
                for (String url : toCache) {
                    CacheDataSource dataSource = new CacheDataSource.Factory().setCache(cache)
                            .setUpstreamDataSourceFactory(downloadFactory)
                            .setUpstreamPriorityTaskManager(priorityTaskManager).setUpstreamPriority(priority)
                            .createDataSourceForDownloading();
                    CacheWriter writer = new CacheWriter(dataSource, new DataSpec(Uri.parse(url)), null, null);
                    running.put(mediaItem, writer);
                    writer.cache();
                }
                mainHandler.post(callback::onSuccess);
            } catch (Exception e) {
                boolean cancelled = !running.containsKey(mediaItem);
                mainHandler.post(() -> callback.onFailure(e, cancelled));
            } finally {
                running.remove(mediaItem);
                priorityTaskManager.remove(priority);
            }
        });
    }

    /** Cancels the item's download; its cache callback is told of the failure as cancelled. */
    public void stopCaching(MediaItem mediaItem, int maxCount, int priority, CacheCallback callback) {
        CacheWriter writer = running.remove(mediaItem);
        if (writer != null) {
            writer.cancel();
        }
    }

    public static class Builder {
        private File cacheDirectory;
        private DataSource.Factory downloadFactory;

        public Builder(Context context) {
        }

        public Builder setCacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public Builder setDataSourceDownloadFactory(DataSource.Factory downloadFactory) {
            this.downloadFactory = downloadFactory;
            return this;
        }

        public CacheManager build() {
            return new CacheManager(this);
        }
    }
}
