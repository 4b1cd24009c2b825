/*
 * Forwards five product comparison basket operations of a wrapped native module from React Native
 * and from WebView JavaScript. React callers pass maps as ReadableMap together with a Promise. Web
 * callers pass everything as strings, ending in a page request string. For web calls, the product
 * details map is rebuilt with JsonBridge and the requesting page's WebView is found through its
 * page UID. A PromiseWrapper over that page then takes the Promise slot, so the wrapped module
 * settles React and web calls through the same parameter.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import bridge.json.JsonBridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

@SuppressWarnings("ALL")
public final class CompareModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.CompareModule> {

    /**
     * This constructor sets the inherited nativeModule field that each forwarding method reads.
     */
    public CompareModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        nativeModule =  new com.flipkart.shopsy.reactnative.nativemodules.CompareModule(reactApplicationContext, context);
    }

    @ReactMethod
    public void addProductToBasket(String GUID, String productListingId, String productId, String SKU, ReadableMap productDetailsMap, Promise promise) {
        // The identifier strings and the details map pass through untouched; the wrapped module
        // decides what is added.
        CompareModule.this.nativeModule.addProductToBasket(GUID, productListingId, productId, SKU, productDetailsMap, promise);
    }

    @ReactMethod
    public void deleteProductFromBasket(String GUID, String productListingId, String productId, ReadableMap productDetailsMap, Promise promise) {
        CompareModule.this.nativeModule.deleteProductFromBasket(GUID, productListingId, productId, productDetailsMap, promise);
    }

    @ReactMethod
    public void getAllProductsFromBasket(String GUID, String basketId, ReadableMap productDetailsMap, Promise promise) {
        CompareModule.this.nativeModule.getAllProductsFromBasket(GUID, basketId, productDetailsMap, promise);
    }

    @ReactMethod
    public void getMaxPermissibleItemCount(Promise promise) {
        CompareModule.this.nativeModule.getMaxPermissibleItemCount(promise);
    }

    @ReactMethod
    public void isProductPresentInLocalBasket(String GUID, String productKeyValue, Promise promise) {
        CompareModule.this.nativeModule.isProductPresentInLocalBasket(GUID, productKeyValue, promise);
    }

    @JavascriptInterface
    public void addProductToBasket(String GUID, String productListingId, String productId, String SKU, String productDetailsMap, String pageRequestString) {
        // Only productDetailsMap is structured data; the four identifier strings are forwarded
        // exactly as received.
        WritableNativeMap map = JsonBridge.from(productDetailsMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        // The root view of the fragment for this page UID must be a WebView for the cast to
        // succeed; otherwise nothing is added.
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.addProductToBasket(GUID, productListingId, productId, SKU, map, promise);
    }

    @JavascriptInterface
    public void deleteProductFromBasket(String GUID, String productId, String basketId, String productDetailsMap, String pageRequestString) {
        WritableNativeMap map = JsonBridge.from(productDetailsMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.deleteProductFromBasket(GUID, productId, basketId, map, promise);
    }

    @JavascriptInterface
    public void getAllProductsFromBasket(String GUID, String basketId, String productDetailsMap, String pageRequestString) {
        // This uses the same conversion as addProductToBasket, and the basket id stays a plain
        // string.
        WritableNativeMap map = JsonBridge.from(productDetailsMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.getAllProductsFromBasket(GUID, basketId, map, promise);
    }

    @JavascriptInterface
    public void getMaxPermissibleItemCount(String pageRequestString) {
        // This call takes only the request string, and the count is delivered through the wrapper.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.getMaxPermissibleItemCount(promise);
    }

    @JavascriptInterface
    public void isProductPresentInLocalBasket(String GUID, String productKeyValue, String pageRequestString) {
        // There is no map here: productKeyValue is a single string, so only the request needs
        // resolving.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.isProductPresentInLocalBasket(GUID, productKeyValue, promise);
    }
}
