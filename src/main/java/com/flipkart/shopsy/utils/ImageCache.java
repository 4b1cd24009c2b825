/*
 * Process-wide singleton holding a byte-bounded LRU memory cache of bitmaps and a disk cache of
 * PNG images. Both are built on the first getInstance call from the application context.
 */
package com.flipkart.shopsy.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;
import androidx.core.graphics.BitmapCompat;

import cache.DiskCache;

/**
 * Cache image to a bitmap in memory and to a file in disk.
 */
public class ImageCache {

    private static ImageCache instance;
    private final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private LruCache<String, Bitmap> memoryCache;
    private DiskCache diskCache;

    private ImageCache(Context context) {
        // Only the application context is kept, so the singleton holds no reference to the
        // caller's context.
        initCaches(context.getApplicationContext());
    }

    private void initCaches(Context context) {
        // With a null application context both caches stay null, and getDiskCache returns null.
        if (context == null)
            return;
        if (memoryCache == null) {
            int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            // The memory class is in megabytes and one eighth of it is used; for example, 256
            // gives 1048576 * 256 / 8 = 33554432 bytes.
            int cacheSize = 1024 * 1024 * memClass / 8;
            memoryCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Entries are weighed by their allocation size in bytes, so the limit above is
                    // a byte budget rather than an entry count.
                    return BitmapCompat.getAllocationByteCount(value);
                }
            };
        }

        if (diskCache == null) {
            // 15 MB disk limit with PNG output; Bitmap.compress ignores the quality value 80 for
            // PNG.
            diskCache = new DiskCache(context, "data/fka/images",
                    15 * 1024 * 1024, compressFormat, 80);
        }
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    public static ImageCache getInstance(Context context) {
        // Creation is guarded by the class lock; the context matters only on the first call, and
        // later calls ignore it.
        synchronized (ImageCache.class) {
            if (instance == null) {
                instance = new ImageCache(context);
            }
        }
        return instance;
    }

}
