/*
 * Keeps NativeDataEvent objects in memory per page URI and parameter name, falling back to
 * ReactWidgetDataModelAdapter on a miss. The map is created lazily, and every method that touches
 * it is synchronized on the instance.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget;

import app.db.adapter.ReactWidgetDataModelAdapter;
import app.event.NativeDataEvent;

import java.util.HashMap;

public class ResponseCache {

    private HashMap<String, NativeDataEvent> cache;

    private synchronized NativeDataEvent getCached(String cacheKey) {
        if (cache != null) {
            return cache.get(cacheKey);
        }
        return null;
    }

    private synchronized void putCached(String cacheKey, NativeDataEvent nativeDataEvent) {
        if (nativeDataEvent == null) {
            return;
        }
        if (cache == null) {
            cache = new HashMap<>();
        }
        cache.put(cacheKey, nativeDataEvent);
    }

    public synchronized void cleanCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Sizes the map only if none exists yet; once the map exists, for example after the first put,
     * this call has no effect.
     */
    public synchronized void estimatedCacheSize(int size) {
        if (cache == null) {
            cache = new HashMap<>(size);
        }
    }

    public NativeDataEvent get(String pageURI, String paramName) {
        NativeDataEvent nativeDataEvent = null;
        if (pageURI != null) {
            // The key joins the URI's hash code and the parameter name as text: hash 12345 and
            // "grid" give "12345grid", and a null paramName appends "null".
            String cacheKey = pageURI.hashCode() + paramName;
            nativeDataEvent = getCached(cacheKey);
            if (nativeDataEvent == null) {
                // When the adapter also returns null, nothing is cached, so the next call reads
                // from the adapter again.
                nativeDataEvent = ReactWidgetDataModelAdapter.INSTANCE.read(pageURI);
                if (null != nativeDataEvent) {
                    putCached(cacheKey, nativeDataEvent);
                }
            }
        }
        return nativeDataEvent;
    }

}
