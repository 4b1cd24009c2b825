/*
 * Exposes one recently-viewed update to two kinds of caller. React Native calls pass a ReadableMap
 * and a Promise straight to the wrapped delegate. WebView JavaScript calls pass JSON text and a
 * request id, which are turned into a map and a PromiseWrapper before the same delegate call.
 */
package com.flipkart.generated.nativemodule;

import bridge.json.JsonBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class RecentlyViewedModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.RecentlyViewedModule> {

  public RecentlyViewedModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    // The delegate receives both contexts, but the base class is given only the React application
    // context.
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.RecentlyViewedModule(reactApplication,context);

  }
  @ReactMethod
  public void updateRecentlyViewData(ReadableMap string, Promise promise){
    nativeModule.updateRecentlyViewData(string, promise);
  }

  @JavascriptInterface
  public void updateRecentlyViewData(String string, String requestId) {
    WritableNativeMap stringBridgeObject = JsonBridge.from(string);
    PageRequestId uid = new PageRequestId(requestId);
    // The page UID inside requestId selects the fragment. Its root view is cast to WebView, so a
    // fragment with any other root view type throws here, before the delegate runs.
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    nativeModule.updateRecentlyViewData(stringBridgeObject,promiseWrapper);
  }
}
