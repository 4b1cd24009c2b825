/*
 * Lets React Native and WebView JavaScript ask a delegate to preload an image. The delegate is
 * built in the constructor and every call is forwarded to it. Neither entry point waits for the
 * load.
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

public final class ImageModule
        extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.ImageModule> {

    public ImageModule(ReactApplicationContext context, Context appAndroidContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.ImageModule(context, appAndroidContext);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public final void preLoadImage(ReadableMap args) {
        nativeModule.preLoadImage(args);
    }

    @JavascriptInterface
    public final void preLoadImage(String args, String bridgeRequest) {
        // The JSON text becomes a native map, so both overloads reach the same delegate method.
        WritableNativeMap argsMap = JsonBridge.from(args);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The page's promise is resolved with null before the preload is requested, so the page
        // never learns whether the image loaded.
        promise.resolve(null);
        nativeModule.preLoadImage(argsMap);
    }

}
