/*
 * Exposes device and app information queries from one wrapped native module to both React Native
 * and WebView JavaScript. Each query has two entry points. The @ReactMethod takes a React Promise
 * and passes it through. The @JavascriptInterface overload takes only a requestId, finds the
 * WebView of the page named inside it, and passes a PromiseWrapper in the Promise's place. Nothing
 * is computed or resolved in this class, so every value, and any rejection, comes from the wrapped
 * module on both paths.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;
import web.bridge.PromiseWrapper;

/**
 * Holds no fields of its own; the inherited nativeModule, set in the constructor, serves every
 * query on both paths.
 */
public final class DeviceInfoModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.DeviceInfoModule> {

    /**
     * One wrapped instance is created per wrapper and shared by the React and WebView entry
     * points.
     */
    public DeviceInfoModule(ReactApplicationContext reactContext, Context applicationContext) {
        super(reactContext);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.DeviceInfoModule(reactContext, applicationContext);
    }

    /**
     * Each React getter hands its Promise straight to the wrapped module, which alone settles it;
     * if that module never settles it, the caller waits indefinitely.
     */
    @ReactMethod
    public void getAndroidSDKVersion(Promise promise) {
        nativeModule.getAndroidSDKVersion(promise);
    }

    @ReactMethod
    public void getAppVersionName(Promise promise) {
        nativeModule.getAppVersionName(promise);
    }

    @ReactMethod
    public void getAppVersionNumber(Promise promise) {
        nativeModule.getAppVersionNumber(promise);
    }

    @ReactMethod
    public void getDeviceId(Promise promise) {
        nativeModule.getDeviceId(promise);
    }

    /**
     * Forwarded like every other getter here; no check happens in this class before the wrapped
     * module is asked.
     */
    @ReactMethod
    public void getIMEI(Promise promise) {
        nativeModule.getIMEI(promise);
    }

    @ReactMethod
    public void getMacAddress(Promise promise) {
        nativeModule.getMacAddress(promise);
    }

    @ReactMethod
    public void getMakeAndModel(Promise promise) {
        nativeModule.getMakeAndModel(promise);
    }

    @ReactMethod
    public void getManufacturer(Promise promise) {
        nativeModule.getManufacturer(promise);
    }

    @ReactMethod
    public void getModel(Promise promise) {
        nativeModule.getModel(promise);
    }

    @ReactMethod
    public void getOsName(Promise promise) {
        nativeModule.getOsName(promise);
    }

    @ReactMethod
    public void getOsVersion(Promise promise) {
        nativeModule.getOsVersion(promise);
    }

    @ReactMethod
    public void getRawDeviceId(Promise promise) {
        nativeModule.getRawDeviceId(promise);
    }

    @ReactMethod
    public void getSSID(Promise promise) {
        nativeModule.getSSID(promise);
    }

    @ReactMethod
    public void isSDCardInstalled(Promise promise) {
        nativeModule.isSDCardInstalled(promise);
    }

    @ReactMethod
    public void isTablet(Promise promise) {
        nativeModule.isTablet(promise);
    }

    /**
     * WebView path. Unlike the void calls in the other wrappers, nothing is resolved here, because
     * the answer is the wrapped module's value delivered through the wrapper.
     */
    @JavascriptInterface
    public void getAndroidSDKVersion(String requestId) {
        // The page UID inside requestId picks the fragment, and so the WebView, that receives the
        // answer.
        PageRequestId pageRequestId = new PageRequestId(requestId);
        // The cast requires that fragment's root view to be a WebView. Otherwise
        // ClassCastException is thrown and the query is never made.
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        // The wrapper stands in for the React Promise, so the same wrapped getter serves both
        // paths without change.
        nativeModule.getAndroidSDKVersion(promiseWrapper);
    }

    @JavascriptInterface
    public void getAppVersionName(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getAppVersionName(promiseWrapper);
    }

    @JavascriptInterface
    public void getAppVersionNumber(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getAppVersionNumber(promiseWrapper);
    }

    /**
     * getDeviceId and getRawDeviceId further down are separate wrapped calls; this wrapper does
     * not relate their results.
     */
    @JavascriptInterface
    public void getDeviceId(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getDeviceId(promiseWrapper);
    }

    @JavascriptInterface
    public void getIMEI(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getIMEI(promiseWrapper);
    }

    @JavascriptInterface
    public void getMacAddress(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getMacAddress(promiseWrapper);
    }

    @JavascriptInterface
    public void getMakeAndModel(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getMakeAndModel(promiseWrapper);
    }

    @JavascriptInterface
    public void getManufacturer(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getManufacturer(promiseWrapper);
    }

    @JavascriptInterface
    public void getModel(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getModel(promiseWrapper);
    }

    @JavascriptInterface
    public void getOsName(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getOsName(promiseWrapper);
    }

    @JavascriptInterface
    public void getOsVersion(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getOsVersion(promiseWrapper);
    }

    @JavascriptInterface
    public void getRawDeviceId(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getRawDeviceId(promiseWrapper);
    }

    /**
     * Follows the same lookup, wrap and forward steps as every other getter; only the wrapped
     * method differs.
     */
    @JavascriptInterface
    public void getSSID(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.getSSID(promiseWrapper);
    }

    @JavascriptInterface
    public void isSDCardInstalled(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.isSDCardInstalled(promiseWrapper);
    }

    /**
     * Last query. Its boolean or other result, or a rejection, reaches the page only when the
     * wrapped module settles the wrapper.
     */
    @JavascriptInterface
    public void isTablet(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.isTablet(promiseWrapper);
    }

}
