package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import bridge.json.JsonBridge;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

/**
 * Every method here is fire-and-forget. The React Native forms take no Promise, and each WebView
 * form answers its requestId with null before forwarding the call.
 */
public final class TunesModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.TunesModule> {

  public TunesModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.TunesModule(reactApplication,context);

  }
  @ReactMethod
  public void sendAddToCartEventToTune(String string, String string2, String string3){
    nativeModule.sendAddToCartEventToTune(string, string2, string3);
  }

  /**
   * The three strings are forwarded unchanged and in the same order. requestId is used only to
   * find the page and answer it.
   */
  @JavascriptInterface
  public void sendAddToCartEventToTune(String string, String string2, String string3, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    // The page UID in requestId must name a fragment whose root view is a WebView. Otherwise the
    // cast throws, and neither the reply nor the event is sent.
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Resolving before the forward means the page sees success even if the event call then throws.
    promiseWrapper.resolve(null);
    nativeModule.sendAddToCartEventToTune(string,string2,string3);
  }
  @ReactMethod
  public void sendAddToCartExtraEventToTune(ReadableMap string){
    nativeModule.sendAddToCartExtraEventToTune(string);
  }

  @JavascriptInterface
  public void sendAddToCartExtraEventToTune(String string, String requestId) {
    // The JSON object string becomes a WritableNativeMap, so the wrapped module gets the same map
    // type it receives from React Native. This conversion runs before the resolve, so a throw here
    // leaves the page unanswered.
    WritableNativeMap stringBridgeObject = JsonBridge.from(string);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendAddToCartExtraEventToTune(stringBridgeObject);
  }
  @ReactMethod
  public void sendAddWishListEvent(String string){
    nativeModule.sendAddWishListEvent(string);
  }

  @JavascriptInterface
  public void sendAddWishListEvent(String string, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendAddWishListEvent(string);
  }
  @ReactMethod
  public void sendAddWishListEventWithCategory(String string, String string2){
    nativeModule.sendAddWishListEventWithCategory(string, string2);
  }

  @JavascriptInterface
  public void sendAddWishListEventWithCategory(String string, String string2, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendAddWishListEventWithCategory(string,string2);
  }
  @ReactMethod
  public void sendBranchEvent(String string, String string2, String string3, String string4, String string5, String string6){
    nativeModule.sendBranchEvent(string, string2, string3, string4, string5, string6);
  }

  /**
   * Six positional strings, forwarded in the same order. If a caller shifts one argument, every
   * later field shifts with it.
   */
  @JavascriptInterface
  public void sendBranchEvent(String string, String string2, String string3, String string4, String string5, String string6, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendBranchEvent(string,string2,string3,string4,string5,string6);
  }
  @ReactMethod
  public void sendBranchEventData(String string, ReadableMap string2){
    nativeModule.sendBranchEventData(string, string2);
  }

  @JavascriptInterface
  public void sendBranchEventData(String string, String string2, String requestId) {
    // Only the second argument is JSON. The first stays a plain string.
    WritableNativeMap string2BridgeObject = JsonBridge.from(string2);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendBranchEventData(string,string2BridgeObject);
  }
  @ReactMethod
  public void sendBuyNowEventToTune(String string, String string2, String string3){
    nativeModule.sendBuyNowEventToTune(string, string2, string3);
  }

  @JavascriptInterface
  public void sendBuyNowEventToTune(String string, String string2, String string3, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendBuyNowEventToTune(string,string2,string3);
  }
  @ReactMethod
  public void sendCartViewEventToBranch(ReadableArray string){
    nativeModule.sendCartViewEventToBranch(string);
  }

  @JavascriptInterface
  public void sendCartViewEventToBranch(String string, String requestId) {
    // This payload is a JSON array, not an object. It goes through fromStringToReadableArray to
    // match the ReadableArray the React Native form takes.
    WritableNativeArray stringBridgeObject = JsonBridge.fromStringToReadableArray(string);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendCartViewEventToBranch(stringBridgeObject);
  }
  @ReactMethod
  public void sendMoengageEvent(String string, ReadableMap string2){
    nativeModule.sendMoengageEvent(string, string2);
  }

  @JavascriptInterface
  public void sendMoengageEvent(String string, String string2, String requestId) {
    // As in sendBranchEventData, the first argument stays a string and only the second is
    // converted to a map.
    WritableNativeMap string2BridgeObject = JsonBridge.from(string2);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendMoengageEvent(string,string2BridgeObject);
  }
  @ReactMethod
  public void sendProductViewEventToBranch(ReadableMap string){
    nativeModule.sendProductViewEventToBranch(string);
  }

  @JavascriptInterface
  public void sendProductViewEventToBranch(String string, String requestId) {
    // The object payload is converted to a map, as in sendAddToCartExtraEventToTune.
    WritableNativeMap stringBridgeObject = JsonBridge.from(string);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendProductViewEventToBranch(stringBridgeObject);
  }
  @ReactMethod
  public void sendProductViewEventToTune(String string, String string2, String string3, String string4, String string5, String string6){
    nativeModule.sendProductViewEventToTune(string, string2, string3, string4, string5, string6);
  }

  /**
   * Same six-string shape as sendBranchEvent, forwarded position by position.
   */
  @JavascriptInterface
  public void sendProductViewEventToTune(String string, String string2, String string3, String string4, String string5, String string6, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendProductViewEventToTune(string,string2,string3,string4,string5,string6);
  }
}
