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

/**
 * Toast calls return nothing on the React Native side. The WebView forms still take a requestId so
 * the page's pending call can be answered.
 */
public final class StyledToastModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.StyledToastModule> {

  public StyledToastModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.StyledToastModule(reactApplication,context);

  }
  @ReactMethod
  public void show(String string, int value, ReadableMap readableMap){
    nativeModule.show(string, value, readableMap);
  }

  /**
   * The options arrive as a JSON string and are converted to a map first. show then gets the same
   * map type as the React Native form. If the conversion throws, the page is never answered.
   */
  @JavascriptInterface
  public void show(String string, int value, String readableMap, String requestId) {
    WritableNativeMap readableMapBridgeObject = JsonBridge.from(readableMap);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Resolved with null before the toast is shown. The page is answered whatever show then does,
    // and a failure inside show never reaches it.
    promiseWrapper.resolve(null);
    nativeModule.show(string,value,readableMapBridgeObject);
  }
  @ReactMethod
  public void showWithGravity(String string, int value, int value2, ReadableMap readableMap){
    nativeModule.showWithGravity(string, value, value2, readableMap);
  }

  @JavascriptInterface
  public void showWithGravity(String string, int value, int value2, String readableMap, String requestId) {
    WritableNativeMap readableMapBridgeObject = JsonBridge.from(readableMap);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Same order as show: answer the page first, then display.
    promiseWrapper.resolve(null);
    nativeModule.showWithGravity(string,value,value2,readableMapBridgeObject);
  }
  @ReactMethod
  public void showWithGravityAndOffset(String string, int value, int value2, int value3, int value4, ReadableMap readableMap){
    nativeModule.showWithGravityAndOffset(string, value, value2, value3, value4, readableMap);
  }

  @JavascriptInterface
  public void showWithGravityAndOffset(String string, int value, int value2, int value3, int value4, String readableMap, String requestId) {
    WritableNativeMap readableMapBridgeObject = JsonBridge.from(readableMap);
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Same early resolve as the other toast forms. The four ints are passed through in their
    // original order.
    promiseWrapper.resolve(null);
    nativeModule.showWithGravityAndOffset(string,value,value2,value3,value4,readableMapBridgeObject);
  }
}
