/*
 * Exposes three broadcast and listener registration calls of a wrapped native module to two kinds
 * of caller. React Native calls the @ReactMethod overloads, which hand their Promise straight
 * through. WebView JavaScript calls the @JavascriptInterface overloads, which take a trailing page
 * request string instead of a Promise. Those web overloads rebuild what the wrapped module
 * expects: they convert map strings, find the requesting page's WebView and wrap the request in a
 * PromiseWrapper, which goes into the Promise slot.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import bridge.json.JsonBridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

@SuppressWarnings("ALL")
public final class BroadcastModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.BroadcastModule> {

    /**
     * The wrapped module is created here and kept in the inherited nativeModule field, which every
     * method below reads, so it must be set right after the base constructor.
     */
    public BroadcastModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        nativeModule =  new com.flipkart.shopsy.reactnative.nativemodules.BroadcastModule(reactApplicationContext, context);
    }

    @ReactMethod
    public void registerForBroadcast(String flowId, String broadcastType, boolean register, Promise promise) {
        // Pure delegation: the wrapped module settles the React Promise.
        BroadcastModule.this.nativeModule.registerForBroadcast(flowId, broadcastType, register, promise);
    }

    @ReactMethod
    public void registerForListener(String flowId, String listenerToRegister, ReadableMap listenerMap, Promise promise) {
        BroadcastModule.this.nativeModule.registerForListener(flowId, listenerToRegister, listenerMap, promise);
    }

    @ReactMethod
    public void unRegisterListener(String flowId, String listenerToRegister, ReadableMap listenerMap, Promise promise) {
        BroadcastModule.this.nativeModule.unRegisterListener(flowId, listenerToRegister, listenerMap, promise);
    }

    @JavascriptInterface
    public void registerForBroadcast(String flowId, String broadcastType, boolean register, String pageRequestString) {
        // The page UID taken from the request string selects a fragment whose root view must be a
        // WebView, or the cast throws ClassCastException before the native call runs.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        // The wrapper pairs the original request string with that WebView and is passed where the
        // React overload passes a Promise.
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.registerForBroadcast(flowId, broadcastType, register, promise);
    }

    @JavascriptInterface
    public void registerForListener(String flowId, String listenerToRegister, String listenerMap, String pageRequestString) {
        // A web caller can only send strings, so the listener map arrives as text and becomes the
        // WritableNativeMap used in the ReadableMap slot.
        WritableNativeMap map = JsonBridge.from(listenerMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.registerForListener(flowId, listenerToRegister, map, promise);
    }

    @JavascriptInterface
    public void unRegisterListener(String flowId, String listenerToRegister, String listenerMap, String pageRequestString) {
        // This is the same conversion and request setup as registerForListener; only the final
        // native call differs.
        WritableNativeMap map = JsonBridge.from(listenerMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.unRegisterListener(flowId, listenerToRegister, map, promise);
    }
}
