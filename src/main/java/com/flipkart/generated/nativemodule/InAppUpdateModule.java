/*
 * Forwards app-update checks, starts and completions from React Native and WebView JavaScript to a
 * delegate built in the constructor. Each operation returns through a promise that the delegate
 * settles. The WebView overloads differ only in building that promise from the trailing
 * bridgeRequest string and the calling page's WebView.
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

public final class InAppUpdateModule
        extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.InAppUpdateModule> {

    public InAppUpdateModule(ReactApplicationContext context, Context appAndroidContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.InAppUpdateModule(context, appAndroidContext);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void checkAppUpdateAvailability(com.facebook.react.bridge.Promise promise) {
        nativeModule.checkAppUpdateAvailability(promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void completeAppUpdate(com.facebook.react.bridge.Promise promise) {
        nativeModule.completeAppUpdate(promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void startInAppUpdate(String callbackId, com.facebook.react.bridge.Promise promise) {
        nativeModule.startInAppUpdate(callbackId, promise);
    }

    @JavascriptInterface
    public void checkAppUpdateAvailability(String bridgeRequest) {
        // The page UID in the bridge request picks the fragment, and its root view must be a
        // WebView for the promise to be built.
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // No promise is resolved here, so the page's call stays pending until the delegate settles
        // it.
        nativeModule.checkAppUpdateAvailability(promise);
    }

    @JavascriptInterface
    public void completeAppUpdate(String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.completeAppUpdate(promise);
    }

    @JavascriptInterface
    public void startInAppUpdate(String callbackId, String bridgeRequest) {
        // This uses the same pattern as the other two methods, with the callback id forwarded as
        // given.
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        nativeModule.startInAppUpdate(callbackId, promise);
    }

}
