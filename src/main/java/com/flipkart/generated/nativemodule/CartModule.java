/*
 * Exposes five cart operations of a wrapped native module to React Native and to WebView
 * JavaScript under the same names. The @ReactMethod versions forward their arguments and Promise
 * unchanged. Each @JavascriptInterface version follows one fixed sequence: convert any map string
 * with JsonBridge, then parse the page request string and take the root view of that page's
 * fragment as its WebView. It then wraps the request string and WebView in a PromiseWrapper and
 * hands that to the wrapped module to settle.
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
public final class CartModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.CartModule> {

    /**
     * This constructor sets the inherited nativeModule field that every method below uses.
     */
    public CartModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        nativeModule =  new com.flipkart.shopsy.reactnative.nativemodules.CartModule(reactApplicationContext, context);
    }

    @ReactMethod
    public void doCartUpsert(ReadableMap cartItem, Promise promise) {
        CartModule.this.nativeModule.doCartUpsert(cartItem, promise);
    }

    @ReactMethod
    public void getCartContents(Promise promise) {
        // There are no arguments besides the Promise; the cart contents come back only through it.
        CartModule.this.nativeModule.getCartContents(promise);
    }

    @ReactMethod
    public void handlePartialFailure(String GUID, ReadableMap listingNonServicible, Promise promise) {
        CartModule.this.nativeModule.handlePartialFailure(GUID, listingNonServicible, promise);
    }

    @ReactMethod
    public void saveCart(ReadableMap listingsMap, Promise promise) {
        CartModule.this.nativeModule.saveCart(listingsMap, promise);
    }

    @ReactMethod
    public void upsertBasket(ReadableMap basketUpsertDataMap, Promise promise) {
        CartModule.this.nativeModule.upsertBasket(basketUpsertDataMap, promise);
    }


    @JavascriptInterface
    public void doCartUpsert(String cartItem, String pageRequestString) {
        // The cart item arrives from the page as text and becomes the WritableNativeMap passed in
        // the ReadableMap slot.
        WritableNativeMap map = JsonBridge.from(cartItem);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        // The fragment found by page UID must have a WebView as its root view, or the cast fails
        // with ClassCastException before the cart is touched.
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.doCartUpsert(map, promise);
    }

    @JavascriptInterface
    public void getCartContents(String pageRequestString) {
        // With no data arguments, only the request string is needed; it both locates the WebView
        // and goes into the wrapper.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.getCartContents(promise);
    }

    @JavascriptInterface
    public void handlePartialFailure(String GUID, String listingNonServicible, String pageRequestString) {
        // GUID passes through as a plain string; only the listingNonServicible map needs
        // conversion.
        WritableNativeMap map = JsonBridge.from(listingNonServicible);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.handlePartialFailure(GUID, map, promise);
    }

    @JavascriptInterface
    public void saveCart(String listingsMap, String pageRequestString) {
        WritableNativeMap map = JsonBridge.from(listingsMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.saveCart(map, promise);
    }

    @JavascriptInterface
    public void upsertBasket(String basketUpsertDataMap, String pageRequestString) {
        // This follows the same pattern as saveCart, here with the basket upsert map.
        WritableNativeMap map = JsonBridge.from(basketUpsertDataMap);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.upsertBasket(map, promise);
    }
}
