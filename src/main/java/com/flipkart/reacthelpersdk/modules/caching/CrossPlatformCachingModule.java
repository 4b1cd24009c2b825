/*
 * Bridge module registered as "CachingModule" that runs a SQL string through the local SQLite
 * helper and resolves the promise with the rows as a JSON array string. Any exception becomes a
 * rejection with the code "ERROR" and the exception's message.
 */
package com.flipkart.reacthelpersdk.modules.caching;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

public class CrossPlatformCachingModule extends BaseNativeModule {

    private RawDBQueryExecute rawQueryExecutor;

    public CrossPlatformCachingModule(ReactApplicationContext reactContext, Context webViewContext) {
        super(reactContext, webViewContext, "CachingModule");
        rawQueryExecutor = new RawDBQueryExecute(getContext());
    }

    public void executeRawQuery(String query, Promise promise) {
        try {
            promise.resolve(rawQueryExecutor.runRawQuery(query));
        } catch (Exception exception) {
            promise.reject("ERROR", exception.getMessage());
            exception.printStackTrace();
        }
    }
}
