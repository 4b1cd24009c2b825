/*
 * Routes login and two-factor authentication requests from React Native and WebView JavaScript to
 * a delegate made in the constructor. Each request returns through a promise that the delegate
 * settles, so the caller waits for the outcome. The WebView overloads convert each JSON map
 * argument, then build a promise for the calling page from the trailing bridgeRequest string.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import bridge.json.JsonBridge;
import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class LoginModule
        extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.LoginModule> {

    public LoginModule(ReactApplicationContext context, Context appAndroidContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.LoginModule(context, appAndroidContext);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void doLogin(String reason, com.facebook.react.bridge.Promise promise) {
        nativeModule.doLogin(reason, promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void doLoginWithParams(String reason, ReadableMap metaData, com.facebook.react.bridge.Promise promise) {
        nativeModule.doLoginWithParams(reason, metaData, promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void doTwoFactorAuth(String reason, ReadableMap attributes, ReadableMap metaData, com.facebook.react.bridge.Promise promise) {
        nativeModule.doTwoFactorAuth(reason, attributes, metaData, promise);
    }

    @JavascriptInterface
    public void doLogin(String reason, String bridgeRequest) {
        // The page UID from the bridge request must name a fragment whose root view is a WebView,
        // because the promise replies through that view.
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.doLogin(reason, promise);
    }

    @JavascriptInterface
    public void doLoginWithParams(String reason, String metaData, String bridgeRequest) {
        // The metaData value arrives as JSON text and is turned into the map that the React
        // overload would receive.
        WritableNativeMap metaDataMap = JsonBridge.from(metaData);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.doLoginWithParams(reason, metaDataMap, promise);
    }

    @JavascriptInterface
    public void doTwoFactorAuth(String reason, String attributes, String metaData, String bridgeRequest) {
        // Both JSON objects are parsed before the promise is built, in the order the delegate
        // takes them: attributes first, then metaData. The reason value stays a plain string.
        WritableNativeMap attributesMap = JsonBridge.from(attributes);
        WritableNativeMap metaDataMap = JsonBridge.from(metaData);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The promise is handed over unsettled, and only the delegate settles it.
        nativeModule.doTwoFactorAuth(reason, attributesMap, metaDataMap, promise);
    }

}
