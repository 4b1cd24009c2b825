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

/**
 * Every WebView entry point here except getLastPageType resolves its promise with null before
 * forwarding. The page therefore never learns whether a tracking call succeeded or threw.
 */
public final class OmnitureModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.OmnitureModule> {

	public OmnitureModule (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.OmnitureModule(reactApplicationContext, context);
	}

	/**
	 * Methods annotated with JavascriptInterface run on a WebView background thread, not the main
	 * thread. The wrapped module receives these calls on that same thread, because forwarding is
	 * synchronous.
	 */
	@JavascriptInterface
	public void addPageParams(String inputParams,String inputParams1,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		// The promise is already settled when the call below runs, so nothing that call does can
		// reach the page.
		promiseWrapper.resolve(null);
		nativeModule.addPageParams(inputParams,inputParams1);
	}

	@JavascriptInterface
	public void appendPageData(String inputParams,String inputParams1,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.appendPageData(inputParams,inputParams1);
	}

	/**
	 * This is the only method in this class whose promise is settled by the wrapped module, with
	 * the value it looks up.
	 */
	@JavascriptInterface
	public void getLastPageType(final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		// Passed unresolved; the page waits until the wrapped module answers.
		nativeModule.getLastPageType(promiseWrapper);
	}

	@JavascriptInterface
	public void setAndTrackActionData(String inputParams,final String flowId){

		// Parsing runs before the WebView lookup. If it throws, no promise wrapper is created and
		// this method settles nothing.
		final WritableNativeMap paramsNativeMap = JsonBridge.from(inputParams);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setAndTrackActionData(paramsNativeMap);
	}

	@JavascriptInterface
	public void setAndTrackPageData(String inputParams,String inputParams1,String inputParams2,final String flowId){

		// Only the third string is JSON. The first two reach the module unparsed, matching where
		// the ReadableMap sits in the React Native overload.
		final WritableNativeMap paramsNativeMap = JsonBridge.from(inputParams2);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setAndTrackPageData(inputParams,inputParams1,paramsNativeMap);
	}

	@JavascriptInterface
	public void setAndTrackPageViewData(String inputParams,String inputParams1,String inputParams2,String inputParams3,final String flowId){

		// Likewise, only the fourth string is parsed; the first three stay plain strings in their
		// original order.
		final WritableNativeMap paramsNativeMap = JsonBridge.from(inputParams3);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setAndTrackPageViewData(inputParams,inputParams1,inputParams2,paramsNativeMap);
	}

	/**
	 * The flowId is always the last argument. Every value before it must keep the order and types
	 * of the React Native overload, including the boolean.
	 */
	@JavascriptInterface
	public void setIsBackCall(String inputParams,boolean inputParams1,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setIsBackCall(inputParams,inputParams1);
	}

	@JavascriptInterface
	public void setOmnitureActionData(String inputParams,final String flowId){

		final WritableNativeMap paramsNativeMap = JsonBridge.from(inputParams);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setOmnitureActionData(paramsNativeMap);
	}

	@JavascriptInterface
	public void setOmniturePageData(String inputParams,final String flowId){

		final WritableNativeMap paramsNativeMap = JsonBridge.from(inputParams);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setOmniturePageData(paramsNativeMap);
	}

	@JavascriptInterface
	public void setPageViewTracked(String inputParams,boolean inputParams1,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setPageViewTracked(inputParams,inputParams1);
	}

	@JavascriptInterface
	public void setProductFindingMethod(String inputParams,String inputParams1,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.setProductFindingMethod(inputParams,inputParams1);
	}

	@JavascriptInterface
	public void trackEvents(final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.trackEvents();
	}

	@JavascriptInterface
	public void trackEventsUnderName(String inputParams,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.trackEventsUnderName(inputParams);
	}

	@JavascriptInterface
	public void trackPage(String inputParams,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.trackPage(inputParams);
	}

	@JavascriptInterface
	public void trackPageView(String inputParams,String inputParams1,String inputParams2,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.trackPageView(inputParams,inputParams1,inputParams2);
	}

	/**
	 * The React Native forms take no promise, so those callers get nothing back. WebView callers
	 * instead get an immediate null resolution.
	 */
	@ReactMethod
	public void addPageParams(String inputParams, String inputParams1) {

		nativeModule.addPageParams(inputParams, inputParams1);
	}
	@ReactMethod
	public void appendPageData(String inputParams, String inputParams1) {

		nativeModule.appendPageData(inputParams, inputParams1);
	}
	@ReactMethod
	public void getLastPageType(com.facebook.react.bridge.Promise promise) {

		nativeModule.getLastPageType(promise);
	}
	/**
	 * The same name as the WebView form; only the parameter types tell the overloads apart, so a
	 * change to one must be mirrored in the other.
	 */
	@ReactMethod
	public void setAndTrackActionData(com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.setAndTrackActionData(paramsMap);
	}
	@ReactMethod
	public void setAndTrackPageData(String inputParams, String inputParams1, com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.setAndTrackPageData(inputParams, inputParams1, paramsMap);
	}
	@ReactMethod
	public void setAndTrackPageViewData(String inputParams, String inputParams1, String inputParams2, com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.setAndTrackPageViewData(inputParams, inputParams1, inputParams2, paramsMap);
	}
	@ReactMethod
	public void setIsBackCall(String inputParams, boolean inputParams1) {

		nativeModule.setIsBackCall(inputParams, inputParams1);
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
	public void setPageViewTracked(String inputParams, boolean inputParams1) {

		nativeModule.setPageViewTracked(inputParams, inputParams1);
	}
	@ReactMethod
	public void setProductFindingMethod(String inputParams, String inputParams1) {

		nativeModule.setProductFindingMethod(inputParams, inputParams1);
	}
	@ReactMethod
	public void trackEvents() {

		nativeModule.trackEvents();
	}
	@ReactMethod
	public void trackEventsUnderName(String inputParams) {

		nativeModule.trackEventsUnderName(inputParams);
	}
	@ReactMethod
	public void trackPage(String inputParams) {

		nativeModule.trackPage(inputParams);
	}
	@ReactMethod
	public void trackPageView(String inputParams, String inputParams1, String inputParams2) {

		nativeModule.trackPageView(inputParams, inputParams1, inputParams2);
	}}
