/*
 * Saves a response body into the JSON cache off the calling thread for LegacyCachingCallback,
 * taking the cache manager, key and TTL from that callback.
 */
package com.flipkart.reacthelpersdk.modules.network;

import java.sql.SQLException;

import app.manager.ReadableMapDefaults;

class LegacyCacheWriteTask implements Runnable{
    final String responseBody;
    final LegacyCachingCallback owner;
    LegacyCacheWriteTask(LegacyCachingCallback owner, String responseBody){
        this.owner = owner;
        this.responseBody = responseBody;
    }
    @Override
    public void run() {
        try {
            // This mirrors CacheWriteTask; the TTL comes from the request's cacheTTLInMillis
            // entry. A SQLException is printed and swallowed, so the caller never sees it.
            owner.caller.cacheManager.saveJSONDataToCache(owner.cacheKey, responseBody, ReadableMapDefaults.getDoubleOrDefault(owner.request, "cacheTTLInMillis"));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
