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

//====================================================================
// DON'T EDIT THIS CLASS. IT IS GENERATED
//====================================================================
public final class AndroidGenericUtilsModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.AndroidGenericUtilsModule> {

    public AndroidGenericUtilsModule(ReactApplicationContext context, Context appContext) {
        super(context);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.AndroidGenericUtilsModule(context, appContext);
    }

    @ReactMethod()
    public void changeWindowSoftInputMode(boolean digitField5) {
        this.nativeModule.changeWindowSoftInputMode(digitField5);
    }

    @ReactMethod()
    public void contextUriChanged(String uri) {
        this.nativeModule.contextUriChanged(uri);
    }

    @ReactMethod()
    public void disableScreenshots() {
        this.nativeModule.disableScreenshots();
    }

    @ReactMethod()
    public void doMarkAllReadAndUpdateCount() {
        this.nativeModule.doMarkAllReadAndUpdateCount();
    }

    @ReactMethod()
    public void enableDisableFlyout(boolean digitField5) {
        this.nativeModule.enableDisableFlyout(digitField5);
    }

    @ReactMethod()
    public void enableWebViewDebugging(boolean digitField5, Promise promise) {
        this.nativeModule.enableWebViewDebugging(digitField5, promise);
    }

    @ReactMethod()
    public void fullScreen(boolean digitField5, Promise promise) {
        this.nativeModule.fullScreen(digitField5, promise);
    }

    @ReactMethod()
    public void fullScreenWithoutNavBar(boolean digitField5, boolean hideNavBar, Promise promise) {
        this.nativeModule.fullScreenWithoutNavBar(digitField5, hideNavBar, promise);
    }

    @ReactMethod()
    public void setStatusBarColor(String color) {
        this.nativeModule.setStatusBarColor(color);
    }

    @ReactMethod()
    public void setStatusBarColorNoAlpha(String color) {
        this.nativeModule.setStatusBarColorNoAlpha(color);
    }

    @ReactMethod()
    public void toggleDrawer() {
        this.nativeModule.toggleDrawer();
    }


    @JavascriptInterface()
    public void changeWindowSoftInputMode(boolean digitField5, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.changeWindowSoftInputMode(digitField5);
    }
    @JavascriptInterface()
    public void contextUriChanged(String uri, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.contextUriChanged(uri);
    }
    @JavascriptInterface()
    public void disableScreenshots(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.disableScreenshots();
    }
    @JavascriptInterface()
    public void doMarkAllReadAndUpdateCount(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.doMarkAllReadAndUpdateCount();
    }
    @JavascriptInterface()
    public void enableDisableFlyout(boolean digitField5, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.enableDisableFlyout(digitField5);
    }
    @JavascriptInterface()
    public void enableWebViewDebugging(boolean digitField5, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.enableWebViewDebugging(digitField5, promiseWrapper);
    }
    @JavascriptInterface()
    public void fullScreen(boolean digitField5, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.fullScreen(digitField5, promiseWrapper);
    }
    @JavascriptInterface()
    public void fullScreenWithoutNavBar(boolean digitField5, boolean hideNavBar, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.fullScreenWithoutNavBar(digitField5, hideNavBar, promiseWrapper);
    }
    @JavascriptInterface()
    public void setStatusBarColor(String color, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.setStatusBarColor(color);
    }
    @JavascriptInterface()
    public void setStatusBarColorNoAlpha(String color, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.setStatusBarColorNoAlpha(color);
    }
    @JavascriptInterface()
    public void toggleDrawer(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.toggleDrawer();
    }

    
}
