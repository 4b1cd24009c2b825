/*
 * Gives React Native and WebView JavaScript the same location operations by forwarding each call
 * to a delegate built in the constructor. Each operation has two overloads: a React one with typed
 * arguments, and a WebView one whose trailing bridgeRequest string identifies the calling page.
 * Only getCurrentLocation passes its promise to the delegate, so a result can come back. The
 * pincode and service calls reply with null at once.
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

public final class FlipkartLocationModule
        extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.FlipkartLocationModule> {

    public FlipkartLocationModule(ReactApplicationContext context, Context appAndroidContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.FlipkartLocationModule(context, appAndroidContext);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void getCurrentLocation(com.facebook.react.bridge.Promise promise) {
        nativeModule.getCurrentLocation(promise);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void savePincode(String pincode) {
        nativeModule.savePincode(pincode);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @ReactMethod
    public void startLocationService(String updateLocationCallback) {
        nativeModule.startLocationService(updateLocationCallback);
    }

    @JavascriptInterface
    public void getCurrentLocation(String bridgeRequest) {
        // The page UID from the bridge request picks the fragment whose root view, cast to
        // WebView, receives the promise reply. A root view of any other type makes the cast throw.
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The wrapper promise is not settled here. The delegate decides when to settle it, and the
        // page waits until then.
        nativeModule.getCurrentLocation(promise);
    }

    @JavascriptInterface
    public void savePincode(String pincode, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The promise is resolved before the save runs, so the page is told of success whatever
        // the save does next.
        promise.resolve(null);
        nativeModule.savePincode(pincode);
    }

    @JavascriptInterface
    public void startLocationService(String updateLocationCallback, String bridgeRequest) {
        PageRequestId pageRequestId = new PageRequestId(bridgeRequest);
        com.facebook.react.bridge.Promise promise = new PromiseWrapper(bridgeRequest, (WebView) (nativeModule.getCurrentFragment(pageRequestId.getPageUID())).getRootView());
        // The callback name is forwarded as a plain string after the reply. This layer does not
        // use it.
        promise.resolve(null);
        nativeModule.startLocationService(updateLocationCallback);
    }

}
