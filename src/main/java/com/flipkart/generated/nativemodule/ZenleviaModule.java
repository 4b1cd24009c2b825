/*
 * Both entry points reach one wrapped module instance built in the constructor. The WebView
 * overload also takes a requestId: its page UID picks the fragment whose root view, cast to
 * WebView, receives a null reply through PromiseWrapper.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;
import web.bridge.PromiseWrapper;

/**
 * Exposes playZenlevia to React Native and to WebView JavaScript, forwarding zenleviaName as given.
 */
public final class ZenleviaModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.ZenleviaModule> {

    public ZenleviaModule(ReactApplicationContext reactContext, Context applicationContext) {
        super(reactContext);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.ZenleviaModule(reactContext, applicationContext);
    }

    @ReactMethod
    public void playZenlevia(String zenleviaName) {
        nativeModule.playZenlevia(zenleviaName);
    }

    @JavascriptInterface
    public void playZenlevia(String zenleviaName, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        // Resolving before forwarding means the page's promise settles even if playZenlevia then
        // throws, and it reports nothing about playback.
        promiseWrapper.resolve(null);
        nativeModule.playZenlevia(zenleviaName);
    }

}
