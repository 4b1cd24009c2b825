/*
 * Exposes four search operations to React Native and to WebView JavaScript. Each operation has a
 * React overload that hands its Promise to the delegate unchanged. Each also has a JavaScript
 * overload, keyed by a request id, that finds the calling page's WebView and gives the delegate a
 * PromiseWrapper instead. Nothing here resolves a promise, so the delegate alone decides when and
 * how each caller hears back.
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

public final class SearchPageHelper extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.SearchPageHelper> {

  public SearchPageHelper(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.SearchPageHelper(reactApplication,context);

  }
  @ReactMethod
  public void openSearchPage(String reactFragmentKey, String query, String keywordCursor, Promise promise){
    nativeModule.openSearchPage(reactFragmentKey, query, keywordCursor, promise);
  }

  @JavascriptInterface
  public void openSearchPage(String reactFragmentKey, String query, String keywordCursor, String requestId) {
    // PageRequestId pulls the page UID out of requestId, and that UID picks the fragment. The
    // fragment's root view is cast to WebView and handed to PromiseWrapper together with the full
    // requestId.
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    nativeModule.openSearchPage(reactFragmentKey,query,keywordCursor,promiseWrapper);
  }
  @ReactMethod
  public void resetAutoSuggestData(Promise promise){
    nativeModule.resetAutoSuggestData(promise);
  }

  @JavascriptInterface
  public void resetAutoSuggestData(String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    nativeModule.resetAutoSuggestData(promiseWrapper);
  }
  @ReactMethod
  public void resetGuidedSearchCache(Promise promise){
    nativeModule.resetGuidedSearchCache(promise);
  }

  @JavascriptInterface
  public void resetGuidedSearchCache(String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    nativeModule.resetGuidedSearchCache(promiseWrapper);
  }
  @ReactMethod
  public void setGuidedSearchData(String guidedSearchItem, Promise promise){
    nativeModule.setGuidedSearchData(guidedSearchItem, promise);
  }

  @JavascriptInterface
  public void setGuidedSearchData(String guidedSearchItem, String requestId) {
    PageRequestId uid = new PageRequestId(requestId);
    WebView rootView = (WebView) nativeModule.getCurrentFragment(uid.getPageUID()).getRootView();
    final PromiseWrapper promiseWrapper = new PromiseWrapper(requestId,rootView);
    nativeModule.setGuidedSearchData(guidedSearchItem,promiseWrapper);
  }
}
