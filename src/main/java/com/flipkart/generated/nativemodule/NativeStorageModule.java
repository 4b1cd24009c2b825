/*
 * Exposes three storage operations, delete, generateThumbnail and get, through two routes: WebView
 * JavaScript calls the JavascriptInterface methods and React Native calls the ReactMethod
 * overloads, and both reach the same delegate built in the constructor. The WebView route turns
 * its JSON string into a native array or map, finds the WebView from the page UID inside flowId,
 * and gives the delegate a PromiseWrapper bound to that flowId and WebView. The delegate settles
 * that wrapper where the React route would give it a React promise. The React route passes its
 * arguments and promise straight through.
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
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class NativeStorageModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.NativeStorageModule> {

	public NativeStorageModule (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		// The delegate gets both contexts and is stored in the inherited nativeModule field. Every
		// method below, on either route, calls through this field, so it must be set before any
		// bridge call arrives.
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.NativeStorageModule(reactApplicationContext, context);
	}

	@JavascriptInterface
	public void delete(String inputParams,final String flowId){

		// delete expects a JSON array string, unlike generateThumbnail and get, which parse a JSON
		// object into a map. The array form matches the ReadableArray that the React overload
		// receives.
		final WritableNativeArray paramsNativeArray = JsonBridge.fromStringToReadableArray(inputParams);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		// The cast throws ClassCastException if the root view of the fragment chosen by the page
		// UID is not a WebView.
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.delete(paramsNativeArray,promiseWrapper);
	}

	@JavascriptInterface
	public void generateThumbnail(String inputParams,final String flowId){

		final WritableNativeMap paramsNativeMap = JsonBridge.from(inputParams);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.generateThumbnail(paramsNativeMap,promiseWrapper);
	}

	@JavascriptInterface
	public void get(String inputParams,final String flowId){

		final WritableNativeMap paramsNativeMap = JsonBridge.from(inputParams);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.get(paramsNativeMap,promiseWrapper);
	}

	@ReactMethod
	public void delete(com.facebook.react.bridge.ReadableArray paramsArray, com.facebook.react.bridge.Promise promise) {

		nativeModule.delete(paramsArray, promise);
	}
	@ReactMethod
	public void generateThumbnail(com.facebook.react.bridge.ReadableMap paramsMap, com.facebook.react.bridge.Promise promise) {

		nativeModule.generateThumbnail(paramsMap, promise);
	}
	@ReactMethod
	public void get(com.facebook.react.bridge.ReadableMap paramsMap, com.facebook.react.bridge.Promise promise) {

		nativeModule.get(paramsMap, promise);
	}}
