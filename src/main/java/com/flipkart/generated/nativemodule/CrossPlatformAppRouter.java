/*
 * Exposes seven navigation calls of a router from the helper SDK to React Native and to WebView
 * JavaScript. React callers forward GUIDs, a deeplink URL or screen parameters along with their
 * Promise. Web callers send the same strings plus a page request string. The web overloads resolve
 * that string to the page's WebView, build a PromiseWrapper on it and pass it in the Promise slot.
 * Only doSpecialNavigation has a map argument, which is first converted with JsonBridge. The
 * router itself decides where to navigate and when to settle the promise.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import bridge.json.JsonBridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

@SuppressWarnings("ALL")
public final class CrossPlatformAppRouter extends BaseNativeModuleWrapper<com.flipkart.reacthelpersdk.modules.approuter.CrossPlatformAppRouter> {

    /**
     * The wrapped router is created once here and kept in the inherited nativeModule field, which
     * every method below reads.
     */
    public CrossPlatformAppRouter(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        nativeModule =  new com.flipkart.reacthelpersdk.modules.approuter.CrossPlatformAppRouter(reactApplicationContext, context);
    }

    @ReactMethod
    public void dismiss(String GUID, Promise promise) {
        CrossPlatformAppRouter.this.nativeModule.dismiss(GUID, promise);
    }

    @ReactMethod
    public void doSpecialNavigation(String GUID, ReadableMap screenParams, Promise promise) {
        CrossPlatformAppRouter.this.nativeModule.doSpecialNavigation(GUID, screenParams, promise);
    }

    @ReactMethod
    public void goBack(Promise promise) {
        // goBack carries no GUID, so only the Promise is forwarded.
        CrossPlatformAppRouter.this.nativeModule.goBack(promise);
    }

    @ReactMethod
    public void navigateBack(String GUID, Promise promise) {
        CrossPlatformAppRouter.this.nativeModule.navigateBack(GUID, promise);
    }

    @ReactMethod
    public void navigateToAction(String GUID, String deeplinkURL, Promise promise) {
        CrossPlatformAppRouter.this.nativeModule.navigateToAction(GUID, deeplinkURL, promise);
    }

    @ReactMethod
    public void navigateUp(String GUID, Promise promise) {
        CrossPlatformAppRouter.this.nativeModule.navigateUp(GUID, promise);
    }

    @ReactMethod
    public void removeTag(String GUID, Promise promise) {
        CrossPlatformAppRouter.this.nativeModule.removeTag(GUID, promise);
    }

    @JavascriptInterface
    public void dismiss(String GUID, String pageRequestString) {
        // The page is resolved to its WebView before dismiss is called. If the fragment's root
        // view is not a WebView, the cast throws and nothing is dismissed.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.dismiss(GUID, promise);
    }

    @JavascriptInterface
    public void doSpecialNavigation(String GUID, String screenParams, String pageRequestString) {
        // The screen parameters arrive as text and are converted to the map that
        // doSpecialNavigation takes.
        WritableNativeMap map = JsonBridge.from(screenParams);
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.doSpecialNavigation(GUID, map, promise);
    }

    @JavascriptInterface
    public void goBack(String pageRequestString) {
        // Only the request string is passed in, matching the React version's lone Promise.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.goBack(promise);
    }

    @JavascriptInterface
    public void navigateBack(String GUID, String pageRequestString) {
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.navigateBack(GUID, promise);
    }

    @JavascriptInterface
    public void navigateToAction(String GUID, String deeplinkURL, String pageRequestString) {
        // deeplinkURL is forwarded as a raw string; no parsing happens in this wrapper.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.navigateToAction(GUID, deeplinkURL, promise);
    }

    @JavascriptInterface
    public void navigateUp(String GUID, String pageRequestString) {
        // The lookup and wrapper are built the same way as in dismiss; only the GUID is forwarded
        // beside them.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.navigateUp(GUID, promise);
    }

    @JavascriptInterface
    public void removeTag(String GUID, String pageRequestString) {
        // This is the same setup as dismiss; only the router method called at the end differs.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        nativeModule.removeTag(GUID, promise);
    }
}
