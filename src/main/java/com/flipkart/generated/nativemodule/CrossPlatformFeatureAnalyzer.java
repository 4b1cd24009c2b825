/*
 * Forwards feature-availability checks from React Native and from WebView JavaScript to one
 * wrapped module of the same simple name, which the constructor stores in the inherited
 * nativeModule field. The React methods pass the caller's Promise straight through. Each
 * JavaScript overload takes a trailing page id string, uses it to find the current fragment's root
 * WebView, and passes a PromiseWrapper to the same delegate method.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class CrossPlatformFeatureAnalyzer extends
        BaseNativeModuleWrapper<com.flipkart.reacthelpersdk.modules.featurechecker.CrossPlatformFeatureAnalyzer> {

    /**
     * Builds the delegate from both contexts; every method below dereferences nativeModule, so it
     * must be assigned here.
     */
    public CrossPlatformFeatureAnalyzer(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        this.nativeModule = new com.flipkart.reacthelpersdk.modules.featurechecker.CrossPlatformFeatureAnalyzer(reactApplicationContext, context);
    }

    @ReactMethod
public void checkIfAvailableAsync(String featureName, Promise promise) {
    this.nativeModule.checkIfAvailableAsync(featureName, promise);
}

@ReactMethod
public void getAllAvailableFeaturesAsync(Promise promise) {
    this.nativeModule.getAllAvailableFeaturesAsync(promise);
}

    /**
     * The page id is parsed only to look up the fragment, and the raw string itself goes to
     * PromiseWrapper; the cast throws ClassCastException if that root view is not a WebView.
     */
    @JavascriptInterface
public void checkIfAvailableAsync(String featureName, String pageUid) {
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.checkIfAvailableAsync(featureName, promise);
}

@JavascriptInterface
public void getAllAvailableFeaturesAsync(String pageUid) {
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    nativeModule.getAllAvailableFeaturesAsync(promise);
}

}
