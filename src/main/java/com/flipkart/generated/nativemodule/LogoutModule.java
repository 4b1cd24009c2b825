/*
 * Lets React Native and WebView JavaScript call the delegate's clearCurrentSession and
 * performLogout. The delegate is built in the constructor. Neither call returns data: React
 * callers get no promise, and the WebView overloads resolve the page's promise with null before
 * forwarding.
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

public final class LogoutModule
        extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.LogoutModule> {

    public LogoutModule(ReactApplicationContext context, Context appAndroidContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.LogoutModule(context, appAndroidContext);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void clearCurrentSession() {
        nativeModule.clearCurrentSession();
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void performLogout() {
        nativeModule.performLogout();
    }

    @JavascriptInterface
    public void clearCurrentSession(String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        // The trailing bridgeRequest supplies the page UID. That page's fragment must have a
        // WebView root for the reply promise to be built.
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The page is answered before the session call runs, so it sees success even if the
        // delegate then fails.
        promise.resolve(null);
        nativeModule.clearCurrentSession();
    }

    @JavascriptInterface
    public void performLogout(String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // This keeps the same reply-first order as clearCurrentSession.
        promise.resolve(null);
        nativeModule.performLogout();
    }

}
