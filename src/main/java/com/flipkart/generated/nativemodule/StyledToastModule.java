/*
 * Shows toast messages in three variants: plain, with gravity, and with gravity plus x and y
 * offsets. React Native calls are forwarded unchanged and get nothing back. The JavaScript
 * overloads parse the style map from JSON, find the calling WebView through the request id and
 * resolve its PromiseWrapper with null. Only after that do they ask the delegate to show the
 * toast, so the page is answered before the toast is attempted.
 */
package com.flipkart.generated.nativemodule;

import bridge.json.JsonBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class StyledToastModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.StyledToastModule> {

  public StyledToastModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.StyledToastModule(reactApplication,context);

  }
  @ReactMethod
  public void show(String message, int duration, ReadableMap readableMap){
    nativeModule.show(message, duration, readableMap);
  }

  @JavascriptInterface
  public void show(String message, int duration, String readableMap, String requestId) {
    // readableMap arrives as JSON text and becomes a WritableNativeMap before any page lookup, so
    // the delegate receives a ReadableMap, just as it does from a React call.
    WritableNativeMap readableMapBridgeObject = JsonBridge.from(readableMap);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Resolving with null before calling show means the JavaScript promise carries no value, and
    // its outcome does not depend on what show does afterwards.
    promiseWrapper.resolve(null);
    nativeModule.show(message,duration,readableMapBridgeObject);
  }
  @ReactMethod
  public void showWithGravity(String message, int duration, int gravity, ReadableMap readableMap){
    nativeModule.showWithGravity(message, duration, gravity, readableMap);
  }

  @JavascriptInterface
  public void showWithGravity(String message, int duration, int gravity, String readableMap, String requestId) {
    WritableNativeMap readableMapBridgeObject = JsonBridge.from(readableMap);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Same order as in show: the page is answered first, and gravity and duration reach the
    // delegate as the ints JavaScript supplied.
    promiseWrapper.resolve(null);
    nativeModule.showWithGravity(message,duration,gravity,readableMapBridgeObject);
  }
  @ReactMethod
  public void showWithGravityAndOffset(String message, int duration, int gravity, int xOffset, int yOffset, ReadableMap readableMap){
    nativeModule.showWithGravityAndOffset(message, duration, gravity, xOffset, yOffset, readableMap);
  }

  @JavascriptInterface
  public void showWithGravityAndOffset(String message, int duration, int gravity, int xOffset, int yOffset, String readableMap, String requestId) {
    WritableNativeMap readableMapBridgeObject = JsonBridge.from(readableMap);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Same order again: xOffset and yOffset are passed through untouched after the page has
    // already been answered.
    promiseWrapper.resolve(null);
    nativeModule.showWithGravityAndOffset(message,duration,gravity,xOffset,yOffset,readableMapBridgeObject);
  }
}
