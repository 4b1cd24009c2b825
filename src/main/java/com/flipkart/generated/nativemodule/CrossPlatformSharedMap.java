/*
 * Forwards key-value reads and typed writes, from React Native and from WebView JavaScript, to one
 * wrapped shared-map module made in the constructor. Separate boolean, double, int and String
 * setters mean no value conversion happens in this class. The JavaScript overloads parse array or
 * map arguments from JSON with JsonBridge. They turn the trailing stringifiedPageRequestId into a
 * PageRequestId to find the page's root WebView. A PromiseWrapper built from that string and
 * WebView then goes to the same delegate method the React path calls.
 */
package com.flipkart.generated.nativemodule;

import bridge.json.JsonBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class CrossPlatformSharedMap extends
        BaseNativeModuleWrapper<com.flipkart.reacthelpersdk.modules.sharedmap.CrossPlatformSharedMap> {

    public CrossPlatformSharedMap(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        this.nativeModule = new com.flipkart.reacthelpersdk.modules.sharedmap.CrossPlatformSharedMap(reactApplicationContext, context);
    }

    /**
     * keys already arrives as a ReadableArray from React Native; the JavaScript overload builds
     * one from a JSON string instead.
     */
    @ReactMethod
public void getMultipleValuesAsync(ReadableArray keys, Promise promise) {
    this.nativeModule.getMultipleValuesAsync(keys, promise);
}

@ReactMethod
public void getValueAsync(String key, Promise promise) {
    this.nativeModule.getValueAsync(key, promise);
}

@ReactMethod
public void setBooleanValueAsync(String key, boolean value, Promise promise) {
    this.nativeModule.setBooleanValueAsync(key, value, promise);
}

@ReactMethod
public void setDoubleValueAsync(String key, double value, Promise promise) {
    this.nativeModule.setDoubleValueAsync(key, value, promise);
}

@ReactMethod
public void setIntegerValueAsync(String key, int value, Promise promise) {
    this.nativeModule.setIntegerValueAsync(key, value, promise);
}

/**
 * The batch write takes one map of keys to values, so each value's type comes from the map rather
 * than from a typed setter.
 */
@ReactMethod
public void setMultipleValuesAsync(ReadableMap values, Promise promise) {
    this.nativeModule.setMultipleValuesAsync(values, promise);
}

@ReactMethod
public void setStringValueAsync(String key, String value, Promise promise) {
    this.nativeModule.setStringValueAsync(key, value, promise);
}

    /**
     * Only this method and setMultipleValuesAsync parse JSON; the single-key methods take key and
     * value as plain Java parameters that WebView converts from the JavaScript arguments.
     */
    @JavascriptInterface
public void getMultipleValuesAsync(String stringifiedKeys, String stringifiedPageRequestId) {
    // fromStringToReadableArray returns a WritableNativeArray, which is passed where the React
    // path passes a ReadableArray.
    WritableNativeArray keys = JsonBridge.fromStringToReadableArray(stringifiedKeys);
    PageRequestId pageRequestId = new PageRequestId(stringifiedPageRequestId);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    // The full stringifiedPageRequestId goes to PromiseWrapper, while only its parsed page UID was
    // used for the fragment lookup; the cast throws ClassCastException if the root view is not a
    // WebView.
    PromiseWrapper promise = new PromiseWrapper(stringifiedPageRequestId, webViewInstance);

    nativeModule.getMultipleValuesAsync(keys, promise);
}

@JavascriptInterface
public void getValueAsync(String key, String stringifiedPageRequestId) {
    PageRequestId pageRequestId = new PageRequestId(stringifiedPageRequestId);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(stringifiedPageRequestId, webViewInstance);

    nativeModule.getValueAsync(key, promise);
}

/**
 * The primitive boolean comes straight from the JavaScript argument and is passed on unchanged
 * alongside the promise.
 */
@JavascriptInterface
public void setBooleanValueAsync(String key, boolean value, String stringifiedPageRequestId) {
    PageRequestId pageRequestId = new PageRequestId(stringifiedPageRequestId);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(stringifiedPageRequestId, webViewInstance);

    nativeModule.setBooleanValueAsync(key, value, promise);
}

@JavascriptInterface
public void setDoubleValueAsync(String key, double value, String stringifiedPageRequestId) {
    PageRequestId pageRequestId = new PageRequestId(stringifiedPageRequestId);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(stringifiedPageRequestId, webViewInstance);

    nativeModule.setDoubleValueAsync(key, value, promise);
}

@JavascriptInterface
public void setIntegerValueAsync(String key, int value, String stringifiedPageRequestId) {
    PageRequestId pageRequestId = new PageRequestId(stringifiedPageRequestId);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(stringifiedPageRequestId, webViewInstance);

    nativeModule.setIntegerValueAsync(key, value, promise);
}

@JavascriptInterface
public void setMultipleValuesAsync(String stringifiedData, String stringifiedPageRequestId) {
    // The JSON object becomes a WritableNativeMap that fills the ReadableMap parameter the React
    // overload receives directly.
    WritableNativeMap data = JsonBridge.from(stringifiedData);
    PageRequestId pageRequestId = new PageRequestId(stringifiedPageRequestId);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(stringifiedPageRequestId, webViewInstance);

    nativeModule.setMultipleValuesAsync(data, promise);
}

@JavascriptInterface
public void setStringValueAsync(String key, String value, String stringifiedPageRequestId) {
    PageRequestId pageRequestId = new PageRequestId(stringifiedPageRequestId);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(stringifiedPageRequestId, webViewInstance);

    nativeModule.setStringValueAsync(key, value, promise);
}

}
