/*
 * Returns the user state to either React Native or WebView JavaScript through the single delegate
 * call getUserStateResponse. The React path hands over its Promise. The JavaScript path builds a
 * PromiseWrapper bound to the calling page's WebView and leaves settling it to the delegate.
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

public final class UserStateModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.UserStateModule> {

  public UserStateModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.UserStateModule(reactApplication,context);

  }
  @ReactMethod
  public void getUserStateResponse(Promise promise){
    nativeModule.getUserStateResponse(promise);
  }

  @JavascriptInterface
  public void getUserStateResponse(String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Nothing is resolved here, unlike the fire-and-forget modules, so the page waits until the
    // delegate uses promiseWrapper.
    nativeModule.getUserStateResponse(promiseWrapper);
  }
}
