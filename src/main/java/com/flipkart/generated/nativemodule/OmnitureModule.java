/*
 * Forwards analytics page and action tracking calls from WebView JavaScript and from React Native
 * to one delegate created in the constructor. Each WebView method first finds the calling WebView
 * from the page UID in flowId and wraps it, together with flowId, in a PromiseWrapper. Only
 * getLastPageType passes that wrapper on to be settled with a value. Every other WebView method
 * resolves it with null at once and then calls the delegate, so scripts learn only that the call
 * was made. JSON string arguments are turned into native maps to match the ReadableMap the React
 * overloads receive.
 */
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

public final class OmnitureModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.OmnitureModule> {

	public OmnitureModule (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.OmnitureModule(reactApplicationContext, context);
	}

	@JavascriptInterface
	public void addPageParams(String pageName,String pageInfo,final String flowId){

		// flowId is parsed into a PageRequestId so its page UID can pick the fragment. The cast of
		// that fragment's root view throws ClassCastException if it is not a WebView.
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		// Because the promise resolves before the delegate call, a failure inside addPageParams
		// can no longer reach the script through this promise.
		promiseWrapper.resolve(null);
		nativeModule.addPageParams(pageName,pageInfo);
	}

	/**
	 * variable and value are forwarded as two separate strings. Nothing here joins or checks them.
	 */
	@JavascriptInterface
	public void appendPageData(String variable,String value,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.appendPageData(variable,value);
	}

	@JavascriptInterface
	public void getLastPageType(final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		// This is the one WebView method here that leaves the wrapper open. The delegate settles
		// it with its result, so the script waits for that result.
		nativeModule.getLastPageType(promiseWrapper);
	}

	@JavascriptInterface
	public void setAndTrackActionData(String actionDataJson,final String flowId){

		// The action data arrives as one JSON object string and is converted before the WebView
		// lookup. The delegate receives only the map, not the original string.
		final WritableNativeMap paramsNativeMap = JsonBridge.from(actionDataJson);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setAndTrackActionData(paramsNativeMap);
	}

	@JavascriptInterface
	public void setAndTrackPageData(String pageName,String pageInfo,String omnitureDataJson,final String flowId){

		// pageName and pageInfo stay plain strings; only omnitureDataJson is parsed into a map.
		final WritableNativeMap paramsNativeMap = JsonBridge.from(omnitureDataJson);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setAndTrackPageData(pageName,pageInfo,paramsNativeMap);
	}

	/**
	 * crossPlatformFragID is separate from flowId. flowId only locates the WebView that gets the
	 * acknowledgement, while crossPlatformFragID is passed unchanged to the delegate.
	 */
	@JavascriptInterface
	public void setAndTrackPageViewData(String crossPlatformFragID,String pageName,String pageInfo,String omnitureDataJson,final String flowId){

		final WritableNativeMap paramsNativeMap = JsonBridge.from(omnitureDataJson);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setAndTrackPageViewData(crossPlatformFragID,pageName,pageInfo,paramsNativeMap);
	}

	/**
	 * Like setPageViewTracked, this pairs crossPlatformFragID with a boolean flag and forwards
	 * both unchanged after the null acknowledgement.
	 */
	@JavascriptInterface
	public void setIsBackCall(String crossPlatformFragID,boolean isBackCall,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setIsBackCall(crossPlatformFragID,isBackCall);
	}

	@JavascriptInterface
	public void setOmnitureActionData(String omnitureDataJson,final String flowId){

		final WritableNativeMap paramsNativeMap = JsonBridge.from(omnitureDataJson);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setOmnitureActionData(paramsNativeMap);
	}

	@JavascriptInterface
	public void setOmniturePageData(String omnitureDataJson,final String flowId){

		final WritableNativeMap paramsNativeMap = JsonBridge.from(omnitureDataJson);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setOmniturePageData(paramsNativeMap);
	}

	@JavascriptInterface
	public void setPageViewTracked(String crossPlatformFragID,boolean isTracked,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setPageViewTracked(crossPlatformFragID,isTracked);
	}

	/**
	 * pfm and ssid are forwarded as given, with no parsing or checks here.
	 */
	@JavascriptInterface
	public void setProductFindingMethod(String pfm,String ssid,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setProductFindingMethod(pfm,ssid);
	}

	/**
	 * Takes only flowId, so the script passes just the flow identifier, and the delegate call has
	 * no arguments.
	 */
	@JavascriptInterface
	public void trackEvents(final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.trackEvents();
	}

	/**
	 * The event call name is passed through as a single string.
	 */
	@JavascriptInterface
	public void trackEventsUnderName(String trackEventCallName,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.trackEventsUnderName(trackEventCallName);
	}

	/**
	 * trackPage sends only pageName, while trackPageView below also carries crossPlatformFragID
	 * and pageInfo. Both resolve the promise before forwarding.
	 */
	@JavascriptInterface
	public void trackPage(String pageName,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.trackPage(pageName);
	}

	@JavascriptInterface
	public void trackPageView(String crossPlatformFragID,String pageName,String pageInfo,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.trackPageView(crossPlatformFragID,pageName,pageInfo);
	}

	/**
	 * The React Native overloads below mirror the WebView methods name for name but take no
	 * flowId. Except for getLastPageType they also take no promise, so React callers get no
	 * acknowledgement at all.
	 */
	@ReactMethod
	public void addPageParams(String pageName, String pageInfo) {

		nativeModule.addPageParams(pageName, pageInfo);
	}
	@ReactMethod
	public void appendPageData(String variable, String value) {

		nativeModule.appendPageData(variable, value);
	}
	/**
	 * The delegate receives the React promise directly, where the WebView route gives it a
	 * PromiseWrapper.
	 */
	@ReactMethod
	public void getLastPageType(com.facebook.react.bridge.Promise promise) {

		nativeModule.getLastPageType(promise);
	}
	/**
	 * React Native has already converted the JavaScript object to a ReadableMap, so no JSON
	 * parsing is needed on this route.
	 */
	@ReactMethod
	public void setAndTrackActionData(com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.setAndTrackActionData(paramsMap);
	}
	@ReactMethod
	public void setAndTrackPageData(String pageName, String pageInfo, com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.setAndTrackPageData(pageName, pageInfo, paramsMap);
	}
	/**
	 * The argument order matches the WebView overload, minus flowId and minus the JSON-to-map
	 * step.
	 */
	@ReactMethod
	public void setAndTrackPageViewData(String crossPlatformFragID, String pageName, String pageInfo, com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.setAndTrackPageViewData(crossPlatformFragID, pageName, pageInfo, paramsMap);
	}
	@ReactMethod
	public void setIsBackCall(String crossPlatformFragID, boolean isBackCall) {

		nativeModule.setIsBackCall(crossPlatformFragID, isBackCall);
	}
	@ReactMethod
	public void setOmnitureActionData(com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.setOmnitureActionData(paramsMap);
	}
	@ReactMethod
	public void setOmniturePageData(com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.setOmniturePageData(paramsMap);
	}
	@ReactMethod
	public void setPageViewTracked(String crossPlatformFragID, boolean isTracked) {

		nativeModule.setPageViewTracked(crossPlatformFragID, isTracked);
	}
	@ReactMethod
	public void setProductFindingMethod(String pfm, String ssid) {

		nativeModule.setProductFindingMethod(pfm, ssid);
	}
	@ReactMethod
	public void trackEvents() {

		nativeModule.trackEvents();
	}
	@ReactMethod
	public void trackEventsUnderName(String trackEventCallName) {

		nativeModule.trackEventsUnderName(trackEventCallName);
	}
	@ReactMethod
	public void trackPage(String pageName) {

		nativeModule.trackPage(pageName);
	}
	@ReactMethod
	public void trackPageView(String crossPlatformFragID, String pageName, String pageInfo) {

		nativeModule.trackPageView(crossPlatformFragID, pageName, pageInfo);
	}}
