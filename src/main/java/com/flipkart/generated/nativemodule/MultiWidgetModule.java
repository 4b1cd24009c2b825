/*
 * Relays page and component lifecycle events, navigation, dispatch and page-size updates from
 * React Native or WebView JavaScript to a wrapped module of the same name, which the constructor
 * creates. React methods pass their arguments straight through. Each JavaScript overload takes the
 * same arguments, with maps as JSON text plus a trailing flowID. It converts the text, casts the
 * root view of the fragment for flowID's page UID to a WebView, and wraps flowID and that WebView
 * in a PromiseWrapper. Only dispatch and updatePageInstanceData hand the wrapper on; the rest
 * resolve it with null before forwarding.
 */
package com.flipkart.generated.nativemodule;

import bridge.json.JsonBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class MultiWidgetModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.MultiWidgetModule> {

    /**
     * appContext goes only to the wrapped module; the base wrapper is given the React context.
     */
    public MultiWidgetModule(ReactApplicationContext context, Context appContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.MultiWidgetModule(context, appContext);
    }

    @ReactMethod
    public void changeURI(String baseURI,String uri,ReadableMap data){
        this.nativeModule.changeURI(baseURI,uri,data);
    }

    /**
     * The promise is passed through unchanged, so settling it is left to the wrapped module; depth
     * is a boxed Integer and so may be null.
     */
    @ReactMethod
    public void dispatch(String type,ReadableMap data,String instanceId,Integer depth,ReadableMap meta,Promise promise){
        this.nativeModule.dispatch(type,data,instanceId,depth,meta,promise);
    }

    /**
     * Neither fetchNext nor the component hooks below return anything to JavaScript; appId and
     * reducers go through untouched.
     */
    @ReactMethod
    public void fetchNext(String appId,ReadableMap reducers){
        this.nativeModule.fetchNext(appId,reducers);
    }

    /**
     * pageUID and data are handed over unchanged; each onComponent hook and reloadPage shares this
     * two-argument shape.
     */
    @ReactMethod
    public void onComponentConstruct(String pageUID,ReadableMap data){
        this.nativeModule.onComponentConstruct(pageUID,data);
    }

    @ReactMethod
    public void onComponentDidCatch(String pageUID,ReadableMap data){
        this.nativeModule.onComponentDidCatch(pageUID,data);
    }

    @ReactMethod
    public void onComponentDidMount(String pageUID,ReadableMap data){
        this.nativeModule.onComponentDidMount(pageUID,data);
    }

    @ReactMethod
    public void onComponentDidUpdate(String pageUID,ReadableMap data){
        this.nativeModule.onComponentDidUpdate(pageUID,data);
    }

    @ReactMethod
    public void onComponentRender(String pageUID,ReadableMap data){
        this.nativeModule.onComponentRender(pageUID,data);
    }

    @ReactMethod
    public void onComponentWillMount(String pageUID,ReadableMap data){
        this.nativeModule.onComponentWillMount(pageUID,data);
    }

    @ReactMethod
    public void onComponentWillUnmount(String pageUID,ReadableMap data){
        this.nativeModule.onComponentWillUnmount(pageUID,data);
    }

    @ReactMethod
    public void onComponentWillUpdate(String pageUID,ReadableMap data){
        this.nativeModule.onComponentWillUpdate(pageUID,data);
    }

    @ReactMethod
    public void reloadPage(String pageUID,ReadableMap data){
        this.nativeModule.reloadPage(pageUID,data);
    }

    /**
     * Like dispatch, this React method takes a promise; the others in this class give nothing back
     * to JavaScript.
     */
    @ReactMethod
    public void updatePageInstanceData(String pageUID,ReadableMap data,Promise promise){
        this.nativeModule.updatePageInstanceData(pageUID,data,promise);
    }

    /**
     * height and width are floats and orientation an int, forwarded with no checks or conversion.
     */
    @ReactMethod
    public void updatePageSize(String pageUID,float height,float width,int orientation,ReadableMap data){
        this.nativeModule.updatePageSize(pageUID,height,width,orientation,data);
    }

    @ReactMethod
    public void updatePageUrlForRedirection(String pageUID,String url){
        this.nativeModule.updatePageUrlForRedirection(pageUID,url);
    }


    @JavascriptInterface
    public void changeURI(final String baseURI, String uri, final String data, String flowID) {
        // Only data is parsed from JSON; baseURI and uri are forwarded as the plain strings
        // received.
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		// Every overload below repeats this lookup; if no fragment is found for the page UID
    		// or its root view is not a WebView, the call throws before reaching the wrapped
    		// module.
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        // The wrapped changeURI never receives this promise, so nothing it does can change the
        // success the page was just told.
        promiseWrapper.resolve(null);

        this.nativeModule.changeURI(baseURI,uri,dataInput);
    }
    @JavascriptInterface
    public void dispatch(final String type, String data, String instanceId, Integer depth, String meta, final String flowID) {
        // Both data and meta are parsed, each through JsonBridge.from, before the WebView lookup.
        WritableNativeMap dataInput = JsonBridge.from(data);
        WritableNativeMap metaInput = JsonBridge.from(meta);

        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        // Left unresolved: the wrapped dispatch receives the wrapper and decides when and with
        // what value the page's promise settles.
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.dispatch(type,dataInput,instanceId,depth,metaInput,promiseWrapper);
    }
    @JavascriptInterface
    public void fetchNext(final String appId, String reducers, String flowID) {
        // reducers is JSON text for the map the React overload takes; appId passes through as a
        // string.
        WritableNativeMap reducersInput = JsonBridge.from(reducers);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.fetchNext(appId,reducersInput);
    }
    @JavascriptInterface
    public void onComponentConstruct(final String pageUID, String data, String flowID) {
        // The pageUID argument is forwarded unchanged and plays no part in finding the WebView,
        // which comes from flowID; this and the six lifecycle overloads below keep the same parse,
        // lookup, resolve-null and forward order.
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.onComponentConstruct(pageUID,dataInput);
    }
    @JavascriptInterface
    public void onComponentDidCatch(final String pageUID, String data, String flowID) {
        // Error reports from a component are resolved to the page with null before the wrapped
        // module handles them.
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.onComponentDidCatch(pageUID,dataInput);
    }
    @JavascriptInterface
    public void onComponentDidMount(final String pageUID, String data, String flowID) {
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.onComponentDidMount(pageUID,dataInput);
    }
    @JavascriptInterface
    public void onComponentDidUpdate(final String pageUID, String data, String flowID) {
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.onComponentDidUpdate(pageUID,dataInput);
    }
    @JavascriptInterface
    public void onComponentRender(final String pageUID, String data, String flowID) {
        // The resolved promise tells the page only that the WebView lookup succeeded, not how the
        // render notice was handled.
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.onComponentRender(pageUID,dataInput);
    }
    @JavascriptInterface
    public void onComponentWillMount(final String pageUID, String data, String flowID) {
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.onComponentWillMount(pageUID,dataInput);
    }
    @JavascriptInterface
    public void onComponentWillUnmount(final String pageUID, String data, String flowID) {
        // The WebView is still looked up through flowID, so the page behind flowID must still have
        // its fragment when the unmount notice runs.
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.onComponentWillUnmount(pageUID,dataInput);
    }
    @JavascriptInterface
    public void onComponentWillUpdate(final String pageUID, String data, String flowID) {
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.onComponentWillUpdate(pageUID,dataInput);
    }
    @JavascriptInterface
    public void reloadPage(final String pageUID, String data, String flowID) {
        // The reload is requested only after the page's promise has resolved, exactly as with the
        // lifecycle hooks.
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.reloadPage(pageUID,dataInput);
    }
    @JavascriptInterface
    public void updatePageInstanceData(final String pageUID, String data, String flowID) {
        // Unlike the other pageUID overloads, this one keeps its promise open and passes it on, so
        // the page waits for the wrapped module's answer to the instance-data update.
        WritableNativeMap dataInput = JsonBridge.from(data);

        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.updatePageInstanceData(pageUID,dataInput,promiseWrapper);
    }
    @JavascriptInterface
    public void updatePageSize(final String pageUID, final float height, float width, int orientation, String data, String flowID) {
        // Size and orientation arrive as typed numbers from JavaScript; only data needs JSON
        // parsing.
        WritableNativeMap dataInput = JsonBridge.from(data);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        promiseWrapper.resolve(null);
        this.nativeModule.updatePageSize(pageUID,height,width,orientation,dataInput);
    }
    @JavascriptInterface
    public void updatePageUrlForRedirection(final String pageUID, String url, String flowID) {
        // No JSON is parsed here: url is passed on as received, alongside pageUID.
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        // The wrapped module never receives this promise, so a failed redirection update cannot
        // change what the page was told.
        promiseWrapper.resolve(null);
        this.nativeModule.updatePageUrlForRedirection(pageUID,url);
    }
}
