/*
 * Lets React Native and WebView JavaScript send analytics events through one delegate module built
 * in the constructor. The React entry points pass typed maps and arrays straight through. The
 * WebView entry points take JSON text plus a bridgeRequest string, convert the payload, and answer
 * the page with an empty promise result before forwarding. Neither path returns data to its
 * caller.
 */
package com.flipkart.generated.nativemodule;

import bridge.json.JsonBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class FirebaseModule
        extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.FirebaseModule> {

    /**
     * The delegate is created once here and kept in the inherited nativeModule field, so both
     * entry paths share the same instance.
     */
    public FirebaseModule(ReactApplicationContext context, Context appAndroidContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.FirebaseModule(context, appAndroidContext);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void sendFirebaseEvent(String eventName, ReadableMap attributes) {
        nativeModule.sendFirebaseEvent(eventName, attributes);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void sendFirebaseEventCollection(String eventName, ReadableArray attributesList) {
        nativeModule.sendFirebaseEventCollection(eventName, attributesList);
    }

    @JavascriptInterface
    public void sendFirebaseEvent(String eventName, String attributes, String bridgeRequest) {
        // JsonBridge.from turns the JSON object text into a native map, so one delegate method
        // serves both overloads.
        WritableNativeMap attributesMap = JsonBridge.from(attributes);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        // The page UID in the bridge request must lead to a fragment whose root view is a WebView,
        // or the cast throws before any event is sent.
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The promise is resolved with null before the event is forwarded, so the page gets its
        // reply even if the delegate later throws.
        promise.resolve(null);
        nativeModule.sendFirebaseEvent(eventName, attributesMap);
    }

    @JavascriptInterface
    public void sendFirebaseEventCollection(String eventName, String attributesList, String bridgeRequest) {
        // This path parses a JSON array instead of an object, then replies first and forwards in
        // the same order.
        WritableNativeArray attributesListNativeArray = JsonBridge.fromStringToReadableArray(attributesList);
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        promise.resolve(null);
        nativeModule.sendFirebaseEventCollection(eventName, attributesListNativeArray);
    }

}
