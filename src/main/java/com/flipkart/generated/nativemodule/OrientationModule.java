/*
 * Exposes orientation reading and locking to WebView JavaScript and React Native through one
 * delegate built in the constructor. getCurrentOrientation lets the delegate settle a promise with
 * the result, while lockTo returns nothing to its caller.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class OrientationModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.OrientationModule> {

	public OrientationModule (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.OrientationModule(reactApplicationContext, context);
	}

	@JavascriptInterface
	public final void getCurrentOrientation(final String flowId){

		// The page UID inside flowId picks the fragment whose root view, cast to WebView, becomes
		// the target of the promise.
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.getCurrentOrientation(promiseWrapper);
	}

	/**
	 * lockTo passes inputParams as a raw string, not parsed JSON. It resolves the WebView promise
	 * with null before locking, so the script cannot tell whether the lock took effect.
	 */
	@JavascriptInterface
	public final void lockTo(String inputParams,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.lockTo(inputParams);
	}

	@ReactMethod
	public final void getCurrentOrientation(com.facebook.react.bridge.Promise promise) {

		nativeModule.getCurrentOrientation(promise);
	}
	@ReactMethod
	public final void lockTo(String inputParams) {

		nativeModule.lockTo(inputParams);
	}}
