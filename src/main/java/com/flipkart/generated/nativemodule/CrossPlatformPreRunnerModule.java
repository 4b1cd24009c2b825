/*
 * Lets React Native and WebView JavaScript trigger readiness and pre-run calls on a wrapped
 * pre-runner module. None of the delegate calls here takes a promise. The React methods return
 * nothing. Each JavaScript overload finds the page's root WebView from its page id, resolves a
 * PromiseWrapper with null at once and only then calls the delegate, so the web caller learns that
 * the call arrived, not how it ended.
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

public final class CrossPlatformPreRunnerModule extends
        BaseNativeModuleWrapper<com.flipkart.reacthelpersdk.modules.prerunner.CrossPlatformPreRunnerModule> {

    public CrossPlatformPreRunnerModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        this.nativeModule = new com.flipkart.reacthelpersdk.modules.prerunner.CrossPlatformPreRunnerModule(reactApplicationContext, context);
    }

    @ReactMethod
public void markInstanceReady() {
    this.nativeModule.markInstanceReady();
}

@ReactMethod
public void preRunVM(String cpContextData) {
    this.nativeModule.preRunVM(cpContextData);
}

/**
 * timeOutMs is forwarded as given, with no range check here, so zero or negative values reach the
 * delegate unchanged.
 */
@ReactMethod
public void preRunVMForUnitTime(String cpContextData, int timeOutMs) {
    this.nativeModule.preRunVMForUnitTime(cpContextData, timeOutMs);
}

    /**
     * The WebView lookup and cast run before the resolve, so a failure there throws before either
     * the promise or the delegate is touched.
     */
    @JavascriptInterface
public void markInstanceReady(String pageUid) {
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    promise.resolve(null);
    nativeModule.markInstanceReady();
}

@JavascriptInterface
public void preRunVM(String cpContextData, String pageUid) {
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    promise.resolve(null);
    nativeModule.preRunVM(cpContextData);
}

/**
 * The page id comes last, after the delegate's own arguments, the same layout every JavaScript
 * overload in these wrappers uses.
 */
@JavascriptInterface
public void preRunVMForUnitTime(String cpContextData, int timeOutMs, String pageUid) {
    PageRequestId pageRequestId = new PageRequestId(pageUid);

    WebView webViewInstance = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
    PromiseWrapper promise = new PromiseWrapper(pageUid, webViewInstance);

    promise.resolve(null);
    nativeModule.preRunVMForUnitTime(cpContextData, timeOutMs);
}

}
