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
class CachingCallback implements ResultCallback2<String> {
    final CrossPlatformNetworkCaller caller;
    final String cacheKey;
    final ReadableMap request;
    final Promise promise;

    CachingCallback(CrossPlatformNetworkCaller caller, String cacheKey,  ReadableMap request,  Promise promise){
        this.caller = caller;
        this.request = request;
        this.cacheKey = cacheKey;
        this.promise = promise;
    }

    @Override
    public void OnFailure(ErrorResponse errorResponse) {
        // Rejects with the full ErrorResponse text, unlike LegacyCachingCallback.
        promise.reject(String.valueOf(errorResponse.errorCode), errorResponse.toString());
    }

    /**
     * Saves the response in the background when a cache key is set, then resolves the promise.
     */
    @Override
    public void OnSuccess(String responseAsString) {
        // Caching is skipped for a null or empty key. The write is queued on the shared AsyncTask
        // pool and not awaited, so the promise may resolve before the cache is updated.
        if(!TextUtils.isEmpty(cacheKey))
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new CacheWriteTask(this, responseAsString));
        promise.resolve(responseAsString);
    }
};
