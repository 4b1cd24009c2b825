/*
 * Bridges OTP capture to WebView JavaScript and React Native, and both routes forward to one
 * delegate built in the constructor. captureOTP gives the delegate a promise to settle.
 * onComponentWillUnmount returns nothing to React and only acknowledges the WebView caller.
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

public final class OTPCaptureModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.OTPCaptureModule> {

	public OTPCaptureModule (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.OTPCaptureModule(reactApplicationContext, context);
	}

	@JavascriptInterface
	public void captureOTP(final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		// flowId carries the page UID that picks the fragment whose root view, cast to WebView,
		// receives the result.
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.captureOTP(promiseWrapper);
	}

	@JavascriptInterface
	public void onComponentWillUnmount(final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		// The WebView promise resolves with null before the delegate runs, so the script's await
		// ends without learning how onComponentWillUnmount went.
		promiseWrapper.resolve(null);
		nativeModule.onComponentWillUnmount();
	}

	@ReactMethod
	public void captureOTP(com.facebook.react.bridge.Promise promise) {

		nativeModule.captureOTP(promise);
	}
	@ReactMethod
	public void onComponentWillUnmount() {

		nativeModule.onComponentWillUnmount();
	}}
