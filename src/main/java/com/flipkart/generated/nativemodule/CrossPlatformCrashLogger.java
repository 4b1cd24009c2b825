/*
 * Forwards log messages and custom events from React Native and from WebView JavaScript to a crash
 * logger of the helper SDK. Neither call returns anything. The React overloads take no Promise,
 * and the web overloads resolve the page's PromiseWrapper with null before logging.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import bridge.json.JsonBridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

@SuppressWarnings("ALL")
public final class CrossPlatformCrashLogger extends BaseNativeModuleWrapper<com.flipkart.reacthelpersdk.utilities.CrossPlatformCrashLogger> {

    /**
     * This constructor sets the inherited nativeModule field used by both forwarding paths.
     */
    public CrossPlatformCrashLogger(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        nativeModule =  new com.flipkart.reacthelpersdk.utilities.CrossPlatformCrashLogger(reactApplicationContext, context);
    }

    @ReactMethod
    public void log(String errorMessage) {
        CrossPlatformCrashLogger.this.nativeModule.log(errorMessage);
    }

    @ReactMethod
    public void trackCustomEvent(String eventName, ReadableMap params) {
        CrossPlatformCrashLogger.this.nativeModule.trackCustomEvent(eventName, params);
    }

    @JavascriptInterface
    public void log(String errorMessage, String pageRequestString) {
        // The WebView is needed here only to build the wrapper that tells the page its call was
        // accepted.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        // Because the promise is resolved first, the page's promise settles even if logging then
        // throws.
        promise.resolve(null);
        nativeModule.log(errorMessage);
    }

    @JavascriptInterface
    public void trackCustomEvent(String eventName, String params, String pageRequestString) {
        // The event params arrive as text and become the map that trackCustomEvent takes.
        WritableNativeMap map = JsonBridge.from(params);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        promise.resolve(null);
        nativeModule.trackCustomEvent(eventName, map);
    }
}
