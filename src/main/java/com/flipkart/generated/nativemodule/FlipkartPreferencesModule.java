/*
 * Lets React Native and WebView JavaScript read and write typed key-value preferences through a
 * delegate created in the constructor. Getters return their value through a promise that the
 * delegate settles; setters return nothing. The WebView overloads rebuild a promise from the
 * trailing bridgeRequest string and the page's WebView, so both front ends share one
 * implementation. That last argument is the only thing that tells the two sets of overloads apart.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class FlipkartPreferencesModule
        extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.FlipkartPreferencesModule> {

    /**
     * The wrapper is built once, and the inherited nativeModule field holds the only delegate that
     * every method here calls.
     */
    public FlipkartPreferencesModule(ReactApplicationContext context, Context appAndroidContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.FlipkartPreferencesModule(context, appAndroidContext);
    }

    /**
     * The React getters pass the caller's promise through unchanged. The result type comes from
     * which of the four getters is called, and the key is forwarded as given.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void getBooleanAsync(String key, com.facebook.react.bridge.Promise promise) {
        nativeModule.getBooleanAsync(key, promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void getDoubleAsync(String key, com.facebook.react.bridge.Promise promise) {
        nativeModule.getDoubleAsync(key, promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void getIntAsync(String key, com.facebook.react.bridge.Promise promise) {
        nativeModule.getIntAsync(key, promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void getStringAsync(String key, com.facebook.react.bridge.Promise promise) {
        nativeModule.getStringAsync(key, promise);
    }

    /**
     * The React setters take no promise, so React callers get no confirmation that the value was
     * written.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void putBoolean(String key, boolean value) {
        nativeModule.putBoolean(key, value);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void putDouble(String key, double value) {
        nativeModule.putDouble(key, value);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void putInt(String key, int value) {
        nativeModule.putInt(key, value);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void putString(String key, String value) {
        nativeModule.putString(key, value);
    }

    @JavascriptInterface
    public void getBooleanAsync(String key, String bridgeRequest) {
        // The bridge request yields a page UID. That page's fragment must have a WebView as its
        // root view, because the promise replies through that view and the cast fails otherwise.
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The delegate gets the wrapper exactly as it would get a React promise, and it settles
        // the wrapper with the stored value.
        nativeModule.getBooleanAsync(key, promise);
    }

    @JavascriptInterface
    public void getDoubleAsync(String key, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.getDoubleAsync(key, promise);
    }

    @JavascriptInterface
    public void getIntAsync(String key, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.getIntAsync(key, promise);
    }

    @JavascriptInterface
    public void getStringAsync(String key, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.getStringAsync(key, promise);
    }

    @JavascriptInterface
    public void putBoolean(String key, boolean value, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The setter overloads answer the page first and only then write the value. A write that
        // throws after this point still leaves the page with a resolved promise.
        promise.resolve(null);
        nativeModule.putBoolean(key, value);
    }

    @JavascriptInterface
    public void putDouble(String key, double value, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // This follows the same reply-then-write order as putBoolean, with a double value.
        promise.resolve(null);
        nativeModule.putDouble(key, value);
    }

    @JavascriptInterface
    public void putInt(String key, int value, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // This follows the same reply-then-write order, with an int value.
        promise.resolve(null);
        nativeModule.putInt(key, value);
    }

    @JavascriptInterface
    public void putString(String key, String value, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // This follows the same reply-then-write order, with the string forwarded as given.
        promise.resolve(null);
        nativeModule.putString(key, value);
    }

}
