/*
 * Forwards ad beacon and ad conversion events from WebView JavaScript and React Native to one
 * delegate built in the constructor. Both WebView methods resolve their promise with null before
 * forwarding, and neither React overload takes a promise, so no caller receives a result.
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

public final class ReactValvaBexHandler extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.ReactValvaBexHandler> {

	public ReactValvaBexHandler (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.ReactValvaBexHandler(reactApplicationContext, context);
	}

	@JavascriptInterface
	public void sendAdBeaconEvent(String adResponse,final String flowId){

		// adResponse is passed through unchanged. flowId is used only to find the WebView that
		// receives the acknowledgement.
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.sendAdBeaconEvent(adResponse);
	}

	/**
	 * orderListJson is forwarded as a raw string and is not turned into an array or map the way
	 * the other bridges here convert JSON input, so this class does no parsing.
	 */
	@JavascriptInterface
	public void sendAdConversionEvent(String conversionEvent,String orderListJson,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.sendAdConversionEvent(conversionEvent,orderListJson);
	}

	@ReactMethod
	public void sendAdBeaconEvent(String adResponse) {

		nativeModule.sendAdBeaconEvent(adResponse);
	}
	@ReactMethod
	public void sendAdConversionEvent(String conversionEvent, String orderListJson) {

		nativeModule.sendAdConversionEvent(conversionEvent, orderListJson);
	}}
