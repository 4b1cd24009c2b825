/*
 * Exposes wishlist add, delete, read-all and presence checks to React Native and to WebView
 * JavaScript. add and delete are fire-and-forget: their JavaScript overloads resolve the page's
 * promise with null before calling the delegate. getAllAsync and isPresentAsync pass a Promise, or
 * a PromiseWrapper bound to the calling WebView, and leave the delegate to answer.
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

public final class WishlistModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.WishlistModule> {

  public WishlistModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.WishlistModule(reactApplication,context);

  }
  @ReactMethod
  public void add(String string){
    nativeModule.add(string);
  }

  @JavascriptInterface
  public void add(String string, String requestId) {
    // The page UID in requestId picks the fragment whose root view, cast to WebView, receives the
    // resolution; the whole requestId goes to PromiseWrapper along with that view.
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // Settles with null first, so the page's promise neither waits for nor reflects the add
    // itself.
    promiseWrapper.resolve(null);
    nativeModule.add(string);
  }
  @ReactMethod
  public void delete(String productId){
    nativeModule.delete(productId);
  }

  @JavascriptInterface
  public void delete(String productId, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    promiseWrapper.resolve(null);
    nativeModule.delete(productId);
  }
  @ReactMethod
  public void getAllAsync(Promise promise){
    nativeModule.getAllAsync(promise);
  }

  @JavascriptInterface
  public void getAllAsync(String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    // No early resolve here: the page's promise settles only when the delegate uses the wrapper it
    // receives.
    nativeModule.getAllAsync(promiseWrapper);
  }
  @ReactMethod
  public void isPresentAsync(String string, Promise promise){
    nativeModule.isPresentAsync(string, promise);
  }

  @JavascriptInterface
  public void isPresentAsync(String string, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    nativeModule.isPresentAsync(string,promiseWrapper);
  }
}
