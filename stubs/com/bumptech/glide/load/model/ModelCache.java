// Stand-in for Glide 4's ModelCache: a bounded cache of models by model and size.
package com.bumptech.glide.load.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModelCache<A, B> {
    private final Map<String, B> cache;

    public ModelCache(final long size) {
        cache = new LinkedHashMap<String, B>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, B> eldest) {
                return size() > size;
            }
        };
    }

    private static String key(Object model, int width, int height) {
        return model + "@" + width + "x" + height;
    }

    public synchronized B get(A model, int width, int height) {
        return cache.get(key(model, width, height));
    }

    public synchronized void put(A model, int width, int height, B value) {
        cache.put(key(model, width, height), value);
    }
}
