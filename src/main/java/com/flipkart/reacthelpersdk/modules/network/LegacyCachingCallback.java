/*
 * Connects a network result to a JS promise for getNetworkResponseAndCacheAsync. On success it
 * queues a LegacyCacheWriteTask when a key is present and then resolves the promise.
 */
package com.flipkart.reacthelpersdk.modules.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import app.network.request.ErrorResponse;

import app.callback2.ResultCallback2;

/**
 * Writes response to cache if key available and then chains the response object to a JS Promise.
 */
class LegacyCachingCallback implements ResultCallback2<String> {
    /**
     * The write task reaches the cache manager through this.
     */
    final CrossPlatformNetworkCaller caller;
    final String cacheKey;
    /**
     * Kept so that the write task can read cacheTTLInMillis.
     */
    final ReadableMap request;
    final Promise promise;

    LegacyCachingCallback(CrossPlatformNetworkCaller caller, String cacheKey,  ReadableMap request,  Promise promise){
        this.caller = caller;
        this.request = request;
        this.cacheKey = cacheKey;
        this.promise = promise;
    }

    @Override
    public void OnFailure(ErrorResponse errorResponse) {
        // Rejects with errorMessage only, matching getNetworkResponseAsync.
        promise.reject(String.valueOf(errorResponse.errorCode), errorResponse.errorMessage);
    }

    @Override
    public void OnSuccess(String responseAsString) {
        // A null or empty key skips caching. The write is only queued, not awaited.
        if(!TextUtils.isEmpty(cacheKey))
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new LegacyCacheWriteTask(this, responseAsString));
        promise.resolve(responseAsString);
    }
};
