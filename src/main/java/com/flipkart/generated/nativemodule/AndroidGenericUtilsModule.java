/*
 * Exposes one set of window and screen utilities to two callers: React Native, through the
 * @ReactMethod methods, and JavaScript in a WebView, through the @JavascriptInterface overloads
 * that add a trailing correlationId. Every method hands its work to the implementation object that
 * the constructor stores in nativeModule. Each web overload first uses the correlationId to find
 * the calling page's fragment and its WebView, then wraps both in a PromiseWrapper that carries
 * the reply back to that page. Operations that return nothing resolve that wrapper with null
 * straight away; operations that take a Promise receive the wrapper instead and settle it
 * themselves.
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

//====================================================================
// DON'T EDIT THIS CLASS. IT IS GENERATED
//====================================================================
public final class AndroidGenericUtilsModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.AndroidGenericUtilsModule> {

    /**
     * The base class receives only the React context, while the implementation gets both contexts.
     * nativeModule must be assigned here because every method below dereferences it without a null
     * check.
     */
    public AndroidGenericUtilsModule(ReactApplicationContext context, Context appContext) {
        super(context);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.AndroidGenericUtilsModule(context, appContext);
    }

    /**
     * Takes a single boolean and no Promise, so the React caller gets no result; the flag passes
     * through unchanged.
     */
    @ReactMethod()
    public void changeWindowSoftInputMode(boolean isAdjustResizeNeeded) {
        this.nativeModule.changeWindowSoftInputMode(isAdjustResizeNeeded);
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
    public void enableDisableFlyout(boolean isEnabled) {
        this.nativeModule.enableDisableFlyout(isEnabled);
    }

    /**
     * Unlike the plain setters above, this takes a Promise and passes it on, so the React caller's
     * promise settles only when the implementation resolves or rejects it.
     */
    @ReactMethod()
    public void enableWebViewDebugging(boolean shouldEnable, Promise promise) {
        this.nativeModule.enableWebViewDebugging(shouldEnable, promise);
    }

    @ReactMethod()
    public void fullScreen(boolean shouldEnable, Promise promise) {
        this.nativeModule.fullScreen(shouldEnable, promise);
    }

    /**
     * Both flags are forwarded in the same order, status bar first and navigation bar second;
     * swapping them at either end would silently swap their meaning.
     */
    @ReactMethod()
    public void fullScreenWithoutNavBar(boolean shouldEnableStatusBar, boolean hideNavBar, Promise promise) {
        this.nativeModule.fullScreenWithoutNavBar(shouldEnableStatusBar, hideNavBar, promise);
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
    public void changeWindowSoftInputMode(boolean isAdjustResizeNeeded, String correlationId) {
        // The same correlationId string names the page, read back as a page UID, and also labels
        // the reply, so it goes into both PageRequestId and PromiseWrapper.
        PageRequestId flowId = new PageRequestId(correlationId);
        // The cast needs the fragment's root view to be a WebView; any other view type throws
        // ClassCastException before a reply can be sent.
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        // Resolving with null before the work runs means the web caller's promise succeeds even if
        // the call below throws. If this were moved after the call, such a throw would skip the
        // resolve and leave the promise unsettled.
        promiseWrapper.resolve(null);

        this.nativeModule.changeWindowSoftInputMode(isAdjustResizeNeeded);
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
    public void enableDisableFlyout(boolean isEnabled, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.enableDisableFlyout(isEnabled);
    }
    @JavascriptInterface()
    public void enableWebViewDebugging(boolean shouldEnable, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        // The wrapper stands in for the React Promise here, so the web reply carries whatever the
        // implementation resolves or rejects, and nothing is sent until it does.
        this.nativeModule.enableWebViewDebugging(shouldEnable, promiseWrapper);
    }
    @JavascriptInterface()
    public void fullScreen(boolean shouldEnable, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.fullScreen(shouldEnable, promiseWrapper);
    }
    @JavascriptInterface()
    public void fullScreenWithoutNavBar(boolean shouldEnableStatusBar, boolean hideNavBar, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.fullScreenWithoutNavBar(shouldEnableStatusBar, hideNavBar, promiseWrapper);
    }
    @JavascriptInterface()
    public void setStatusBarColor(String color, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        // Example: setStatusBarColor takes no Promise on the React side, so the web caller's
        // promise resolves with null and only then is the color string applied.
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

        // The drawer is toggled after the reply, so the web caller cannot learn the drawer's
        // resulting state from this call.
        this.nativeModule.toggleDrawer();
    }

    
}
