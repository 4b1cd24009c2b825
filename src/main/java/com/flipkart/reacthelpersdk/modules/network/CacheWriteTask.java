/*
 * Saves a successful network response body into the JSON cache on a background thread. It uses the
 * cache manager, key and request that its CachingCallback holds.
 */
package com.flipkart.reacthelpersdk.modules.network;

import java.sql.SQLException;

import app.manager.ReadableMapDefaults;

class CacheWriteTask implements Runnable{
    final String responseBody;
    final CachingCallback owner;
    CacheWriteTask(CachingCallback owner, String responseBody){
        this.owner = owner;
        this.responseBody = responseBody;
    }
    @Override
    public void run() {
        try {
            // The TTL is read again from the request map under cacheTTLInMillis. SQL failures are
            // only printed and never reach the JS promise.
            owner.caller.cacheManager.saveJSONDataToCache(owner.cacheKey, responseBody, ReadableMapDefaults.getDoubleOrDefault(owner.request, "cacheTTLInMillis"));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
