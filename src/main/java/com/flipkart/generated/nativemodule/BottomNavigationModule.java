/*
 * Relays bottom bar and all-apps navigation events from React Native and WebView JavaScript to the
 * implementation held in nativeModule. The React methods forward their arguments and any Promise
 * unchanged. The web overloads take map arguments as strings and convert them with
 * JsonBridge.from, use the correlationId to find the calling fragment's WebView, and build a
 * PromiseWrapper. Selection and state-change calls pass that wrapper on to be settled by the
 * implementation, while mount and tooltip notifications resolve it with null first.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import bridge.json.JsonBridge;
import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

//====================================================================
// DON'T EDIT THIS CLASS. IT IS GENERATED
//====================================================================
public final class BottomNavigationModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.BottomNavigationModule> {

    /**
     * The base class gets only the React context; the implementation, built from both contexts, is
     * used by every method.
     */
    public BottomNavigationModule(ReactApplicationContext context, Context appContext) {
        super(context);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.BottomNavigationModule(context, appContext);
    }

    @ReactMethod()
    public void onAllAppStateChanged(boolean isActiveTab, String itemId, Promise promise) {
        this.nativeModule.onAllAppStateChanged(isActiveTab, itemId, promise);
    }

    /**
     * Mount notifications carry a page URI and a context map and return nothing to React.
     */
    @ReactMethod()
    public void onComponentDidMount(String pageUri, ReadableMap pageContext) {
        this.nativeModule.onComponentDidMount(pageUri, pageContext);
    }

    @ReactMethod()
    public void onComponentWillMount(String pageUri, ReadableMap pageContext) {
        this.nativeModule.onComponentWillMount(pageUri, pageContext);
    }

    @ReactMethod()
    public void removeToolTip(String tooltipId) {
        this.nativeModule.removeToolTip(tooltipId);
    }

    @ReactMethod()
    public void selectedAllAppItem(String itemId, ReadableMap itemData, Promise promise) {
        this.nativeModule.selectedAllAppItem(itemId, itemData, promise);
    }

    /**
     * position is a plain int passed alongside the tab id and props; nothing here checks it
     * against the number of tabs.
     */
    @ReactMethod()
    public void selectedBottomBarTab(String id, ReadableMap props, int position, Promise promise) {
        this.nativeModule.selectedBottomBarTab(id, props, position, promise);
    }


    /**
     * Needs no conversion because both inputs are already a boolean and a string, so only the
     * reply wrapper is built.
     */
    @JavascriptInterface()
    public void onAllAppStateChanged(boolean isActiveTab, String itemId, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.onAllAppStateChanged(isActiveTab, itemId, promiseWrapper);
    }
    @JavascriptInterface()
    public void onComponentDidMount(String pageUri, String pageContext, String correlationId) {
        // pageContext arrives as a string and becomes a map before anything else, so if that
        // conversion throws, the page lookup never happens.
        WritableNativeMap pageContextMap = JsonBridge.from(pageContext);
        PageRequestId flowId = new PageRequestId(correlationId);
        // The cast requires the fragment's root view to be a WebView; otherwise ClassCastException
        // is thrown.
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        // Resolved with null before the notification is delivered, so the page is told the mount
        // was handled even if the call below throws.
        promiseWrapper.resolve(null);

        this.nativeModule.onComponentDidMount(pageUri, pageContextMap);
    }
    @JavascriptInterface()
    public void onComponentWillMount(String pageUri, String pageContext, String correlationId) {
        WritableNativeMap pageContextMap = JsonBridge.from(pageContext);
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.onComponentWillMount(pageUri, pageContextMap);
    }
    @JavascriptInterface()
    public void removeToolTip(String tooltipId, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.removeToolTip(tooltipId);
    }
    @JavascriptInterface()
    public void selectedAllAppItem(String itemId, String itemData, String correlationId) {
        WritableNativeMap itemDataMap = JsonBridge.from(itemData);
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        // The wrapper replaces the React Promise, so the web caller's promise settles when the
        // implementation settles it.
        this.nativeModule.selectedAllAppItem(itemId, itemDataMap, promiseWrapper);
    }
    @JavascriptInterface()
    public void selectedBottomBarTab(String id, String props, int position, String correlationId) {
        // Example: for a tab selected at position 2, props is converted to a map, while the id, 2
        // and the wrapper are passed on as received.
        WritableNativeMap propsMap = JsonBridge.from(props);
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.selectedBottomBarTab(id, propsMap, position, promiseWrapper);
    }

    
}
