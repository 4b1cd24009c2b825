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

    public CartCheckoutModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        nativeModule =  new com.flipkart.shopsy.reactnative.nativemodules.CartCheckoutModule(reactApplicationContext, context);
    }

    @ReactMethod
    public void doBuyNow(String GUID, ReadableMap map, ReadableMap map1, ReadableMap map2, ReadableMap map3) {
        CartCheckoutModule.this.nativeModule.doBuyNow(GUID, map, map1, map2, map3);
    }

    @ReactMethod
    public void doBuyNowV2(String GUID, ReadableMap map, ReadableMap map1, ReadableMap map2, ReadableMap map3, ReadableMap map4) {
        CartCheckoutModule.this.nativeModule.doBuyNowV2(GUID, map, map1, map2, map3, map4);
    }

    @JavascriptInterface
    public void doBuyNow(String GUID, String doBuyNowMap, String productInfoMap, String additionalParamsMap, String sellerInfoMap, String pageRequestString) {
        WritableNativeMap map = JsonBridge.from(doBuyNowMap);
        WritableNativeMap map1 = JsonBridge.from(productInfoMap);
        WritableNativeMap map2 = JsonBridge.from(additionalParamsMap);
        WritableNativeMap map3 = JsonBridge.from(sellerInfoMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        promise.resolve(null);
        nativeModule.doBuyNow(GUID, map, map1, map2, map3);
    }

    @JavascriptInterface
    public void doBuyNowV2(String GUID, String doBuyNowMap, String productInfoMap, String additionalParamsMap, String sellerInfoMap, String optionalParamsMap, String pageRequestString) {
        WritableNativeMap map = JsonBridge.from(doBuyNowMap);
        WritableNativeMap map1 = JsonBridge.from(productInfoMap);
        WritableNativeMap map2 = JsonBridge.from(additionalParamsMap);
        WritableNativeMap map3 = JsonBridge.from(sellerInfoMap);
        WritableNativeMap map4 = JsonBridge.from(optionalParamsMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        promise.resolve(null);
        nativeModule.doBuyNowV2(GUID, map, map1, map2, map3, map4);
    }
}
