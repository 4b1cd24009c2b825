/*
 * Holds a process-wide singleton map from URL to a stored response that is read once. Fetching an
 * entry also removes it, so a second getResponse for the same URL returns null.
 */
package com.flipkart.shopsy.utils;

import java.util.HashMap;

public class ResponseCache2 {

    private static ResponseCache2 instance;
    private static final Object lock = new Object();

    private ResponseCache2() {
    }

    /**
     * Creation is guarded by the lock so that concurrent first calls share one instance.
     */
    public static ResponseCache2 getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ResponseCache2();
            }
        }
        return instance;
    }

    HashMap<String, Object> cache = new HashMap<>();

    public Object getResponse(String url) {
        Object response = cache.get(url);
        cache.remove(url);
        return response;
    }

    public void putResponse(String url, Object response) {
        cache.put(url, response);
    }

}
