/*
 * Lets WebView JavaScript and React Native ask for runtime permissions and check whether they are
 * held, and both routes forward to one delegate built in the constructor. The two ask methods
 * resolve the WebView promise with null before forwarding. The two check methods hand the promise
 * to the delegate, which settles it with the answer. askForPermissionWithPageUIDv2 differs from
 * the first ask method by taking a help URL and a rationale JSON object, parsed into a map, in
 * place of title, description and button text.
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

public final class PermissionModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.PermissionModule> {

	public PermissionModule (ReactApplicationContext reactApplicationContext, Context context) {
		super(reactApplicationContext);
		nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.PermissionModule(reactApplicationContext, context);
	}

	/**
	 * Eleven positional arguments must arrive in the same order and types as the React Native
	 * overload; requestCode is the only int. The promise resolves with null before the request is
	 * made, so it reports neither a grant nor a denial.
	 */
	@JavascriptInterface
	public void askForPermissionWithPageUID(String pageUID,String permission,String screenName,int requestCode,String title,String description,boolean isFirstAttempt,boolean retryAttempt,boolean isGroupPermission,String tncButtonText,String tncButtonAction,final String flowId){

		// The pageUID argument is forwarded to the delegate and is separate from the page UID
		// parsed out of flowId, which only locates the WebView.
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.askForPermissionWithPageUID(pageUID,permission,screenName,requestCode,title,description,isFirstAttempt,retryAttempt,isGroupPermission,tncButtonText,tncButtonAction);
	}

	/**
	 * The v2 argument order puts isGroupPermission before isFirstAttempt and retryAttempt, while
	 * askForPermissionWithPageUID puts it after them. A caller that mixes up the two orders passes
	 * the flags to the wrong parameters.
	 */
	@JavascriptInterface
	public void askForPermissionWithPageUIDv2(String pageUID,String permission,String screenName,int requestCode,boolean isGroupPermission,boolean isFirstAttempt,boolean retryAttempt,String helpUrl,String rationaleJson,final String flowId){

		// rationaleJson is converted to a map before the WebView lookup, so the delegate never
		// sees the raw string.
		final WritableNativeMap paramsNativeMap = JsonBridge.from(rationaleJson);
		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		promiseWrapper.resolve(null);
		nativeModule.askForPermissionWithPageUIDv2(pageUID,permission,screenName,requestCode,isGroupPermission,isFirstAttempt,retryAttempt,helpUrl,paramsNativeMap);
	}

	/**
	 * Checking a single permission leaves the wrapper open for the delegate to settle, so the
	 * script waits for the answer.
	 */
	@JavascriptInterface
	public void hasPermissionAsync(String permission,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.hasPermissionAsync(permission,promiseWrapper);
	}

	/**
	 * Takes a permission group type string rather than one permission name; otherwise it works
	 * like hasPermissionAsync.
	 */
	@JavascriptInterface
	public void hasPermissionGroupAsync(String permissionGroupType,final String flowId){

		PageRequestId pageRequestId = new PageRequestId(flowId);
		WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
		final PromiseWrapper promiseWrapper = new PromiseWrapper(flowId, webView);
		nativeModule.hasPermissionGroupAsync(permissionGroupType,promiseWrapper);
	}

	/**
	 * The React overloads of the ask methods take no promise, so React callers get no
	 * acknowledgement. The check overloads pass the React promise straight to the delegate.
	 */
	@ReactMethod
	public void askForPermissionWithPageUID(String pageUID, String permission, String screenName, int requestCode, String title, String description, boolean isFirstAttempt, boolean retryAttempt, boolean isGroupPermission, String tncButtonText, String tncButtonAction) {

		nativeModule.askForPermissionWithPageUID(pageUID, permission, screenName, requestCode, title, description, isFirstAttempt, retryAttempt, isGroupPermission, tncButtonText, tncButtonAction);
	}
	@ReactMethod
	public void askForPermissionWithPageUIDv2(String pageUID, String permission, String screenName, int requestCode, boolean isGroupPermission, boolean isFirstAttempt, boolean retryAttempt, String helpUrl, com.facebook.react.bridge.ReadableMap paramsMap) {

		nativeModule.askForPermissionWithPageUIDv2(pageUID, permission, screenName, requestCode, isGroupPermission, isFirstAttempt, retryAttempt, helpUrl, paramsMap);
	}
	@ReactMethod
	public void hasPermissionAsync(String permission, com.facebook.react.bridge.Promise promise) {

		nativeModule.hasPermissionAsync(permission, promise);
	}
	@ReactMethod
	public void hasPermissionGroupAsync(String permissionGroupType, com.facebook.react.bridge.Promise promise) {

		nativeModule.hasPermissionGroupAsync(permissionGroupType, promise);
	}}
