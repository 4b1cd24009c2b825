package com.flipkart.generated.nativemodule;

import bridge.json.JsonBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class PermissionModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.PermissionModule> {

	public PermissionModule (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.PermissionModule(reactApplicationContext, context);
	}

	/**
	 * Eleven positional arguments must arrive in the same order and types as the React Native
	 * overload; inputParams3 is the only int. The promise resolves with null before the request is
	 * made, so it reports neither a grant nor a denial.
	 */
	@JavascriptInterface
	public void askForPermissionWithPageUID(String inputParams,String inputParams1,String inputParams2,int inputParams3,String inputParams4,String inputParams5,boolean inputParams6,boolean inputParams7,boolean inputParams8,String inputParams9,String inputParams10,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.askForPermissionWithPageUID(inputParams,inputParams1,inputParams2,inputParams3,inputParams4,inputParams5,inputParams6,inputParams7,inputParams8,inputParams9,inputParams10);
	}

	/**
	 * In the v2 form the ninth string is JSON and becomes the map; the other eight pass through
	 * unchanged. As above, the resolved promise says nothing about the permission outcome.
	 */
	@JavascriptInterface
	public void askForPermissionWithPageUIDv2(String inputParams,String inputParams1,String inputParams2,int inputParams3,boolean inputParams4,boolean inputParams5,boolean inputParams6,String inputParams7,String inputParams8,final String flowId){

		// Parsing precedes the WebView lookup, so if it throws no promise wrapper is created.
		final WritableNativeMap paramsNativeMap = JsonBridge.from(inputParams8);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.askForPermissionWithPageUIDv2(inputParams,inputParams1,inputParams2,inputParams3,inputParams4,inputParams5,inputParams6,inputParams7,paramsNativeMap);
	}

	/**
	 * The check methods hand the wrapper over unresolved, and the wrapped module settles it with
	 * the answer.
	 */
	@JavascriptInterface
	public void hasPermissionAsync(String inputParams,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.hasPermissionAsync(inputParams,promiseWrapper);
	}

	@JavascriptInterface
	public void hasPermissionGroupAsync(String inputParams,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.hasPermissionGroupAsync(inputParams,promiseWrapper);
	}

	@ReactMethod
	public void askForPermissionWithPageUID(String inputParams, String inputParams1, String inputParams2, int inputParams3, String inputParams4, String inputParams5, boolean inputParams6, boolean inputParams7, boolean inputParams8, String inputParams9, String inputParams10) {

		nativeModule.askForPermissionWithPageUID(inputParams, inputParams1, inputParams2, inputParams3, inputParams4, inputParams5, inputParams6, inputParams7, inputParams8, inputParams9, inputParams10);
	}
	@ReactMethod
	public void askForPermissionWithPageUIDv2(String inputParams, String inputParams1, String inputParams2, int inputParams3, boolean inputParams4, boolean inputParams5, boolean inputParams6, String inputParams7, com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.askForPermissionWithPageUIDv2(inputParams, inputParams1, inputParams2, inputParams3, inputParams4, inputParams5, inputParams6, inputParams7, paramsMap);
	}
	@ReactMethod
	public void hasPermissionAsync(String inputParams, com.facebook.react.bridge.Promise promise) {

		nativeModule.hasPermissionAsync(inputParams, promise);
	}
	@ReactMethod
	public void hasPermissionGroupAsync(String inputParams, com.facebook.react.bridge.Promise promise) {

		nativeModule.hasPermissionGroupAsync(inputParams, promise);
	}}
