/*
 * Lets React Native and WebView JavaScript request a font download through a delegate built in the
 * constructor. The WebView overload parses its JSON attributes, builds a promise tied to the
 * calling page, and passes it on so the delegate can report back.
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

public final class FontModule
        extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.fontmodule.FontModule> {

    public FontModule(ReactApplicationContext context, Context appAndroidContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.fontmodule.FontModule(context, appAndroidContext);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void downloadFont(ReadableMap attributes, com.facebook.react.bridge.Promise promise) {
        nativeModule.downloadFont(attributes, promise);
    }

    @JavascriptInterface
    public void downloadFont(String attributes, String bridgeRequest) {
        // The attributes text becomes a native map, matching the ReadableMap that the React
        // overload receives.
        WritableNativeMap attributesMap = JsonBridge.from(attributes);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The promise is handed over unsettled, so the page waits for the delegate's result.
        nativeModule.downloadFont(attributesMap, promise);
    }

}
