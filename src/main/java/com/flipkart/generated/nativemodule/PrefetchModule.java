/*
 * Forwards page prefetch requests from WebView JavaScript and React Native to one delegate built
 * in the constructor. On either route the delegate settles the promise it is given.
 */
package com.flipkart.generated.nativemodule;

import bridge.json.JsonBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeArray;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class PrefetchModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.PrefetchModule> {

	public PrefetchModule (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.PrefetchModule(reactApplicationContext, context);
	}

	@JavascriptInterface
	public final void prefetchPages(String inputParams,final String flowId){

		// The pages arrive as a JSON array string, converted to a native array to match the
		// ReadableArray the React overload receives. The wrapper is not resolved here, so the
		// script waits for the delegate.
		final WritableNativeArray paramsNativeArray = JsonBridge.fromStringToReadableArray(inputParams);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.prefetchPages(paramsNativeArray,promiseWrapper);
	}

	@ReactMethod
	public final void prefetchPages(com.facebook.react.bridge.ReadableArray paramsArray, com.facebook.react.bridge.Promise promise) {

		nativeModule.prefetchPages(paramsArray, promise);
	}}
