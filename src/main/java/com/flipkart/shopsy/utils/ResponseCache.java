/*
 * Process-wide singleton map that hands stored response objects from producer to consumer by key.
 */
package com.flipkart.shopsy.utils;

import java.util.HashMap;

public class ResponseCache {

    private static ResponseCache instance;

    private static final Object lock = new Object();

    HashMap<String, Object> responses = new HashMap<>();

    public static ResponseCache getInstance() {

        synchronized (lock) {
            if (instance == null) {
                instance = new ResponseCache();
            }
        }
        return instance;
    }

    private ResponseCache() {
    }


    public Object getResponse(String key) {
        // Reading removes the entry, so each stored object can be fetched once and a second call
        // for the same key returns null.
        Object o = responses.get(key);
        responses.remove(key);
        return o;
    }


    public void putResponse(String key, Object object) {
        responses.put(key, object);
    }

    public void resetCache() {
        responses.clear();
    }
}
