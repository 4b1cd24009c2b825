/*
 * Starts and stops a progress indicator when WebView JavaScript or React Native asks for it, and
 * both routes forward to one delegate built in the constructor.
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

public final class ProgressLoaderModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.ProgressLoaderModule> {

	public ProgressLoaderModule (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.ProgressLoaderModule(reactApplicationContext, context);
	}

	@JavascriptInterface
	public final void startReactProgress(final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		// The null resolve comes before the delegate call, so the script continues at once and is
		// not told whether the indicator started.
		promiseWrapper.resolve(null);
		nativeModule.startReactProgress();
	}

	@JavascriptInterface
	public final void stopReactProgress(final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		// This class keeps no state between start and stop, so repeated or unmatched calls all
		// reach the delegate unchanged.
		promiseWrapper.resolve(null);
		nativeModule.stopReactProgress();
	}

	/**
	 * The React overloads take no promise, so React callers get no acknowledgement.
	 */
	@ReactMethod
	public final void startReactProgress() {

		nativeModule.startReactProgress();
	}
	@ReactMethod
	public final void stopReactProgress() {

		nativeModule.stopReactProgress();
	}}
