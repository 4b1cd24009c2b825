/*
 * Forwards four tracking calls (scan start, place-order click, checkout-continue click, share
 * click) from React Native and from WebView JavaScript to a wrapped module of the same name, which
 * the constructor creates and stores in nativeModule. The React methods pass their arguments
 * straight through. The JavaScript-interface overloads add a flowID and turn JSON text into bridge
 * arrays. They then find the WebView of the page named by that flowID, resolve a promise on it
 * with null, and only after that call the wrapped module, so the page is answered before the
 * tracking work runs.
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
import com.facebook.react.bridge.WritableNativeArray;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class METrackingModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.METrackingModule> {

    /**
     * The context argument goes only to the wrapped module; the base wrapper receives just the
     * React application context.
     */
    public METrackingModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.METrackingModule(reactApplicationContext, context);
    }

    @ReactMethod
    public void startScan(ReadableArray scanId){
        this.nativeModule.startScan(scanId);
    }

    @ReactMethod
    public void trackCartPlaceOrderClick(){
        this.nativeModule.trackCartPlaceOrderClick();
    }

    @ReactMethod
    public void trackCheckoutContinueClick(){
        this.nativeModule.trackCheckoutContinueClick();
    }

    @ReactMethod
    public void trackShareClick(){
        this.nativeModule.trackShareClick();
    }


    @JavascriptInterface
    public void startScan(final String scanId, String flowID) {
    		// The scan ids arrive as JSON array text and are converted before any page lookup, so
    		// the wrapped module gets the array form its React overload also takes.
    		WritableNativeArray scanIdInput = JsonBridge.fromStringToReadableArray(scanId);
    		
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		// The fragment returned for flowID's page UID must exist and have a WebView as its
    		// root view, or this line throws before anything is tracked.
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        // Resolving with null before startScan means the page's promise reports success even if
        // the scan later fails; the three track overloads below repeat this lookup, resolve and
        // forward order.
        promiseWrapper.resolve(null);
        this.nativeModule.startScan(scanIdInput);
    }
    @JavascriptInterface
    public void trackCartPlaceOrderClick(String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.trackCartPlaceOrderClick();
    }
    @JavascriptInterface
    public void trackCheckoutContinueClick(String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.trackCheckoutContinueClick();
    }
    @JavascriptInterface
    public void trackShareClick(String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.trackShareClick();
    }
}
