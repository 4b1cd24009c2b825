/*
 * Bridges the two buy-now entry points of a wrapped native checkout module to React Native and to
 * WebView JavaScript. React calls pass their maps straight through. Web calls send every map as a
 * string, followed by a page request string. Neither native call takes a Promise, so each web
 * version resolves its page's PromiseWrapper with null at once and then runs the native call as a
 * fire-and-forget request.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import bridge.json.JsonBridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

@SuppressWarnings("ALL")
public final class CartCheckoutModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.CartCheckoutModule> {

    /**
     * This constructor sets the inherited nativeModule field that every method here relies on.
     */
    public CartCheckoutModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        nativeModule =  new com.flipkart.shopsy.reactnative.nativemodules.CartCheckoutModule(reactApplicationContext, context);
    }

    @ReactMethod
    public void doBuyNow(String GUID, ReadableMap cartUpsertRequestMap, ReadableMap actionMap, ReadableMap parentTrackingDataMap, ReadableMap attachedTrackingDataMap) {
        CartCheckoutModule.this.nativeModule.doBuyNow(GUID, cartUpsertRequestMap, actionMap, parentTrackingDataMap, attachedTrackingDataMap);
    }

    @ReactMethod
    public void doBuyNowV2(String GUID, ReadableMap cartUpsertRequestMap, ReadableMap actionMap, ReadableMap parentTrackingDataMap, ReadableMap attachedTrackingDataMap, ReadableMap buyNowEventData) {
        CartCheckoutModule.this.nativeModule.doBuyNowV2(GUID, cartUpsertRequestMap, actionMap, parentTrackingDataMap, attachedTrackingDataMap, buyNowEventData);
    }

    @JavascriptInterface
    public void doBuyNow(String GUID, String doBuyNowMap, String productInfoMap, String additionalParamsMap, String sellerInfoMap, String pageRequestString) {
        // Each map string is converted separately. The four results fill the four ReadableMap
        // slots of the wrapped doBuyNow in the order they arrived.
        WritableNativeMap doBuyNowParams = JsonBridge.from(doBuyNowMap);
        WritableNativeMap productInfo = JsonBridge.from(productInfoMap);
        WritableNativeMap additionalParams = JsonBridge.from(additionalParamsMap);
        WritableNativeMap sellerInfo = JsonBridge.from(sellerInfoMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        // The promise is resolved with null before the checkout work starts. The web caller learns
        // only that the request was accepted, and a failure inside doBuyNow after this point
        // cannot reject its promise.
        promise.resolve(null);
        nativeModule.doBuyNow(GUID, doBuyNowParams, productInfo, additionalParams, sellerInfo);
    }

    @JavascriptInterface
    public void doBuyNowV2(String GUID, String doBuyNowMap, String productInfoMap, String additionalParamsMap, String sellerInfoMap, String optionalParamsMap, String pageRequestString) {
        WritableNativeMap doBuyNowParams = JsonBridge.from(doBuyNowMap);
        WritableNativeMap productInfo = JsonBridge.from(productInfoMap);
        WritableNativeMap additionalParams = JsonBridge.from(additionalParamsMap);
        WritableNativeMap sellerInfo = JsonBridge.from(sellerInfoMap);
        // The fifth map fills the extra last slot that the V2 call has over doBuyNow.
        WritableNativeMap optionalParams = JsonBridge.from(optionalParamsMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        // The promise is resolved early with null, as in doBuyNow, so the page never sees the
        // outcome of doBuyNowV2.
        promise.resolve(null);
        nativeModule.doBuyNowV2(GUID, doBuyNowParams, productInfo, additionalParams, sellerInfo, optionalParams);
    }
}
