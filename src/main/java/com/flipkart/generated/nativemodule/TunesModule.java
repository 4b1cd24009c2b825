/*
 * Forwards tracking events from React Native and from WebView JavaScript to one delegate. Every
 * event has a React overload that passes its arguments straight through, and a JavaScript overload
 * that also takes a request id. The JavaScript overloads convert JSON arguments into bridge maps
 * or arrays and locate the calling page's WebView from the page UID in the request id. They then
 * resolve a PromiseWrapper with null and call the delegate. No delegate call here takes a promise,
 * so neither path reports the delegate's outcome to the caller.
 */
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

public final class TunesModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.TunesModule> {

  public TunesModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.TunesModule(reactApplication,context);

  }
  @ReactMethod
  public void sendAddToCartEventToTune(String productList, String revenue, String openAction){
    nativeModule.sendAddToCartEventToTune(productList, revenue, openAction);
  }

  @JavascriptInterface
  public void sendAddToCartEventToTune(String productList, String revenue, String openAction, String requestId) {
    // The page UID embedded in requestId selects the fragment. Its root view is cast to WebView,
    // so a fragment whose root is another view type makes this call throw ClassCastException
    // before the delegate runs.
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Resolution comes first and carries null, so the page's promise settles as soon as the
    // WebView is found, independent of whether the event is sent.
    promiseWrapper.resolve(null);
    nativeModule.sendAddToCartEventToTune(productList,revenue,openAction);
  }
  @ReactMethod
  public void sendAddToCartExtraEventToTune(ReadableMap productInfo){
    nativeModule.sendAddToCartExtraEventToTune(productInfo);
  }

  @JavascriptInterface
  public void sendAddToCartExtraEventToTune(String productInfo, String requestId) {
    // productInfo is JSON text here. JsonBridge.from turns it into a WritableNativeMap, which the
    // delegate takes as the ReadableMap that the React overload would carry.
    WritableNativeMap productInfoBridgeObject = JsonBridge.from(productInfo);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendAddToCartExtraEventToTune(productInfoBridgeObject);
  }
  @ReactMethod
  public void sendAddWishListEvent(String productId){
    nativeModule.sendAddWishListEvent(productId);
  }

  @JavascriptInterface
  public void sendAddWishListEvent(String productId, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    // productId is passed through unchanged; sendAddWishListEventWithCategory below is the same
    // call with a category string added.
    nativeModule.sendAddWishListEvent(productId);
  }
  @ReactMethod
  public void sendAddWishListEventWithCategory(String productId, String category){
    nativeModule.sendAddWishListEventWithCategory(productId, category);
  }

  @JavascriptInterface
  public void sendAddWishListEventWithCategory(String productId, String category, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendAddWishListEventWithCategory(productId,category);
  }
  @ReactMethod
  public void sendBranchEvent(String profileIdorFsahuId, String eventType, String productId, String listingId, String productTitle, String price){
    nativeModule.sendBranchEvent(profileIdorFsahuId, eventType, productId, listingId, productTitle, price);
  }

  @JavascriptInterface
  public void sendBranchEvent(String profileIdorFsahuId, String eventType, String productId, String listingId, String productTitle, String price, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendBranchEvent(profileIdorFsahuId,eventType,productId,listingId,productTitle,price);
  }
  @ReactMethod
  public void sendBranchEventData(String event, ReadableMap eventData){
    nativeModule.sendBranchEventData(event, eventData);
  }

  @JavascriptInterface
  public void sendBranchEventData(String event, String eventData, String requestId) {
    // eventData is parsed from JSON before the page lookup, so the delegate receives a map on both
    // paths, while event stays a plain string name.
    WritableNativeMap eventDataBridgeObject = JsonBridge.from(eventData);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendBranchEventData(event,eventDataBridgeObject);
  }
  @ReactMethod
  public void sendBuyNowEventToTune(String position, String openAction, String orderId){
    nativeModule.sendBuyNowEventToTune(position, openAction, orderId);
  }

  @JavascriptInterface
  public void sendBuyNowEventToTune(String position, String openAction, String orderId, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    // orderId, position and openAction reach the delegate untouched. The wrapper is already
    // resolved by then, so their contents cannot change what the page receives.
    nativeModule.sendBuyNowEventToTune(position,openAction,orderId);
  }
  @ReactMethod
  public void sendCartViewEventToBranch(ReadableArray productArray){
    nativeModule.sendCartViewEventToBranch(productArray);
  }

  @JavascriptInterface
  public void sendCartViewEventToBranch(String productArray, String requestId) {
    // productArray is the one argument in this class converted with fromStringToReadableArray. The
    // resulting WritableNativeArray matches the ReadableArray taken by the React overload.
    WritableNativeArray productArrayBridgeObject = JsonBridge.fromStringToReadableArray(productArray);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendCartViewEventToBranch(productArrayBridgeObject);
  }
  @ReactMethod
  public void sendMoengageEvent(String event, ReadableMap eventData){
    nativeModule.sendMoengageEvent(event, eventData);
  }

  @JavascriptInterface
  public void sendMoengageEvent(String event, String eventData, String requestId) {
    // Same conversion as in sendBranchEventData: the event name stays a string, and only eventData
    // is turned into a map before the lookup.
    WritableNativeMap eventDataBridgeObject = JsonBridge.from(eventData);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendMoengageEvent(event,eventDataBridgeObject);
  }
  @ReactMethod
  public void sendProductViewEventToBranch(ReadableMap productData){
    nativeModule.sendProductViewEventToBranch(productData);
  }

  @JavascriptInterface
  public void sendProductViewEventToBranch(String productData, String requestId) {
    // productData becomes a WritableNativeMap, so the delegate handles one map type for both the
    // React and the JavaScript call.
    WritableNativeMap productDataBridgeObject = JsonBridge.from(productData);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.sendProductViewEventToBranch(productDataBridgeObject);
  }
  @ReactMethod
  public void sendProductViewEventToTune(String eventName, String pageType, String position, String openAction, String category, String productId){
    nativeModule.sendProductViewEventToTune(eventName, pageType, position, openAction, category, productId);
  }

  @JavascriptInterface
  public void sendProductViewEventToTune(String eventName, String pageType, String position, String openAction, String category, String productId, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // As in every JavaScript overload in this class, null is sent back before the delegate runs,
    // so the page learns only that the call was received.
    promiseWrapper.resolve(null);
    nativeModule.sendProductViewEventToTune(eventName,pageType,position,openAction,category,productId);
  }
}
