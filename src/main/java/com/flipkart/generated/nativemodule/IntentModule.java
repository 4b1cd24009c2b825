/*
 * Gives React Native and WebView JavaScript access to camera, gallery, package lookup and AR link
 * operations held by a delegate created in the constructor. Every operation returns through a
 * promise. React callers supply the promise. The WebView overloads parse any JSON map arguments,
 * find the page from the trailing bridgeRequest string, and wrap a promise that replies to that
 * page's WebView. None of them resolve early, so each page call waits for the delegate.
 */
package com.flipkart.generated.nativemodule;

import bridge.json.JsonBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class IntentModule
        extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.IntentModule> {

    /**
     * The inherited nativeModule field holds this single delegate, which both the React and
     * WebView overloads share.
     */
    public IntentModule(ReactApplicationContext context, Context appAndroidContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.IntentModule(context, appAndroidContext);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void chooseGalleryOrCamera(Integer source, ReadableMap props, com.facebook.react.bridge.Promise promise) {
        nativeModule.chooseGalleryOrCamera(source, props, promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void getPackageInfo(String packageName, com.facebook.react.bridge.Promise promise) {
        nativeModule.getPackageInfo(packageName, promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void openARLink(String params, String uri, ReadableMap passthroughProps, com.facebook.react.bridge.Promise promise) {
        nativeModule.openARLink(params, uri, passthroughProps, promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void triggerCamera(ReadableMap attributes, com.facebook.react.bridge.Promise promise) {
        nativeModule.triggerCamera(attributes, promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void triggerGallery(ReadableMap attributes, com.facebook.react.bridge.Promise promise) {
        nativeModule.triggerGallery(attributes, promise);
    }

    @JavascriptInterface
    public void chooseGalleryOrCamera(Integer source, String props, String bridgeRequest) {
        // Only props is JSON. The source value arrives as a number and is not converted.
        WritableNativeMap propsMap = JsonBridge.from(props);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        // The page UID in bridgeRequest must map to a fragment whose root view is a WebView, or
        // the cast throws before the delegate is reached.
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.chooseGalleryOrCamera(source, propsMap, promise);
    }

    @JavascriptInterface
    public void getPackageInfo(String packageName, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.getPackageInfo(packageName, promise);
    }

    @JavascriptInterface
    public void openARLink(String params, String uri, String passthroughProps, String bridgeRequest) {
        // The params and uri values are forwarded as raw strings. Only passthroughProps is parsed,
        // so params is never read as JSON at this layer.
        WritableNativeMap passthroughPropsMap = JsonBridge.from(passthroughProps);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.openARLink(params, uri, passthroughPropsMap, promise);
    }

    @JavascriptInterface
    public void triggerCamera(String attributes, String bridgeRequest) {
        // triggerCamera and triggerGallery share one shape: a JSON attributes object converted to
        // a map, then the promise passed on unsettled.
        WritableNativeMap attributesMap = JsonBridge.from(attributes);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.triggerCamera(attributesMap, promise);
    }

    @JavascriptInterface
    public void triggerGallery(String attributes, String bridgeRequest) {
        WritableNativeMap attributesMap = JsonBridge.from(attributes);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.triggerGallery(attributesMap, promise);
    }

}
