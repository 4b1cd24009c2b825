/*
 * Bridges network and cache operations from React Native and from WebView JavaScript to one
 * wrapped network module created in the constructor. The React methods forward their ReadableMap,
 * key and Promise unchanged. Each JavaScript overload takes the request as a JSON string plus a
 * trailing page id string. It converts the JSON with JsonBridge into a WritableNativeMap, finds
 * the page's root WebView through getCurrentFragment, and passes a PromiseWrapper built from the
 * page id and WebView where the React path passes a Promise. Both paths reach the same delegate
 * instance.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import bridge.json.JsonBridge;
import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class CrossPlatformNetworkCaller extends
        BaseNativeModuleWrapper<com.flipkart.reacthelpersdk.modules.network.CrossPlatformNetworkCaller> {

    /**
     * Creates the delegate that every method below forwards to; nativeModule must be set before
     * any bridge call arrives.
     */
    public CrossPlatformNetworkCaller(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        this.nativeModule = new com.flipkart.reacthelpersdk.modules.network.CrossPlatformNetworkCaller(reactApplicationContext, context);
    }

    /**
     * There is no Promise parameter, so the React caller gets no result or error back from the
     * cancellation.
     */
    @ReactMethod
public void cancelNetworkRequest(String reqKey) {
    this.nativeModule.cancelNetworkRequest(reqKey);
}

@ReactMethod
public void deleteCache(ReadableMap data, Promise promise) {
    this.nativeModule.deleteCache(data, promise);
}

@ReactMethod
public void getAsyncNetworkResponse(ReadableMap data, Promise promise) {
    this.nativeModule.getAsyncNetworkResponse(data, promise);
}

@ReactMethod
public void getAsyncNetworkResponseAndCache(ReadableMap data, Promise promise) {
    this.nativeModule.getAsyncNetworkResponseAndCache(data, promise);
}

@ReactMethod
public void getCacheResponseAsync(ReadableMap data, Promise promise) {
    this.nativeModule.getCacheResponseAsync(data, promise);
}

@ReactMethod
public void getNetworkResponseAndCacheAsync(ReadableMap data, Promise promise) {
    this.nativeModule.getNetworkResponseAndCacheAsync(data, promise);
}

@ReactMethod
public void getNetworkResponseAsync(ReadableMap data, Promise promise) {
    this.nativeModule.getNetworkResponseAsync(data, promise);
}

/**
 * The request key is a separate argument beside the data map; the JavaScript overload keeps the
 * same order and appends the page id.
 */
@ReactMethod
public void saveCacheResponse(ReadableMap data, String reqKey, Promise promise) {
    this.nativeModule.saveCacheResponse(data, reqKey, promise);
}

@ReactMethod
public void updateCacheMetadata(ReadableMap data, Promise promise) {
    this.nativeModule.updateCacheMetadata(data, promise);
}

    /**
     * Unlike the other JavaScript entry points here, this one resolves the page's promise itself
     * before the delegate runs, matching the React variant, which returns nothing.
     */
    @JavascriptInterface
public void cancelNetworkRequest(String reqKey, String pageUid) {
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    // Resolving with null first means the web caller is answered even if the cancellation that
    // follows throws; with these two lines swapped, a throwing cancellation would skip the resolve
    // call.
    promise.resolve(null);
    nativeModule.cancelNetworkRequest(reqKey);
}

@JavascriptInterface
public void deleteCache(String stringifiedData, String pageUid) {
    // JSON parsing runs before the page lookup; the resulting WritableNativeMap is a ReadableMap
    // in React Native, so it fills the parameter that the React path fills directly.
    WritableNativeMap data = JsonBridge.from(stringifiedData);
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    // The lookup uses only the UID parsed out of the page id, while PromiseWrapper receives the
    // full string; the cast throws ClassCastException when the fragment's root view is not a
    // WebView.
    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.deleteCache(data, promise);
}

@JavascriptInterface
public void getAsyncNetworkResponse(String stringifiedData, String pageUid) {
    WritableNativeMap data = JsonBridge.from(stringifiedData);
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.getAsyncNetworkResponse(data, promise);
}

@JavascriptInterface
public void getAsyncNetworkResponseAndCache(String stringifiedData, String pageUid) {
    WritableNativeMap data = JsonBridge.from(stringifiedData);
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.getAsyncNetworkResponseAndCache(data, promise);
}

@JavascriptInterface
public void getCacheResponseAsync(String stringifiedData, String pageUid) {
    WritableNativeMap data = JsonBridge.from(stringifiedData);
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.getCacheResponseAsync(data, promise);
}

@JavascriptInterface
public void getNetworkResponseAndCacheAsync(String stringifiedData, String pageUid) {
    WritableNativeMap data = JsonBridge.from(stringifiedData);
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.getNetworkResponseAndCacheAsync(data, promise);
}

@JavascriptInterface
public void getNetworkResponseAsync(String stringifiedData, String pageUid) {
    WritableNativeMap data = JsonBridge.from(stringifiedData);
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.getNetworkResponseAsync(data, promise);
}

/**
 * Three strings arrive from JavaScript in the order data JSON, request key, page id; only the
 * first is parsed, and the key is passed through unchanged.
 */
@JavascriptInterface
public void saveCacheResponse(String stringifiedData, String reqKey, String pageUid) {
    WritableNativeMap data = JsonBridge.from(stringifiedData);
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.saveCacheResponse(data, reqKey, promise);
}

/**
 * Follows the same parse, lookup and wrap sequence as the other JSON-taking entry points, then
 * forwards to the metadata update.
 */
@JavascriptInterface
public void updateCacheMetadata(String stringifiedData, String pageUid) {
    WritableNativeMap data = JsonBridge.from(stringifiedData);
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.updateCacheMetadata(data, promise);
}

}
