/*
 * Passes a single query string from React Native or WebView JavaScript to a caching module of the
 * helper SDK, which reports back through the promise it receives. The web overload turns its page
 * request string into the page's WebView and a PromiseWrapper, which takes the place of the
 * Promise.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

@SuppressWarnings("ALL")
public final class CrossPlatformCachingModule extends BaseNativeModuleWrapper<com.flipkart.reacthelpersdk.modules.caching.CrossPlatformCachingModule> {

    public CrossPlatformCachingModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        nativeModule =  new com.flipkart.reacthelpersdk.modules.caching.CrossPlatformCachingModule(reactApplicationContext, context);
    }

    @ReactMethod
    public void executeRawQuery(String sqlQuery, Promise promise) {
        // sqlQuery is forwarded unchanged; this wrapper neither checks nor alters it.
        CrossPlatformCachingModule.this.nativeModule.executeRawQuery(sqlQuery, promise);
    }

    @JavascriptInterface
    public void executeRawQuery(String sqlQuery, String pageRequestString) {
        // The fragment for this page UID must have a WebView as its root view for the cast to
        // succeed.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.executeRawQuery(sqlQuery, promise);
    }
}
