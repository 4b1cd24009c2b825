/*
 * Exposes page storage operations for clearing, invalidating, inserting, deleting, reading and
 * existence checks on pages, plus shared-data updates, to React Native and WebView JavaScript.
 * Each call delegates to a wrapped module of the same name, which the constructor creates. Every
 * React method except getStorageModule passes its promise through. Each JavaScript overload takes
 * maps and arrays as JSON text plus a flowID, converts the text, and locates the WebView of the
 * page behind that flowID. It then hands a PromiseWrapper for that WebView to the wrapped module,
 * which decides when it settles. getStorageModule alone resolves its wrapper with null itself.
 */
package com.flipkart.generated.nativemodule;

import app.pagecache.PageCacheModule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import bridge.json.JsonBridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class MultiWidgetStorageModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.MultiWidgetStorageModule> {

    public MultiWidgetStorageModule(ReactApplicationContext context, Context appContext) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.MultiWidgetStorageModule(context, appContext);
    }

    /**
     * clearCache and invalidateCache take nothing but the promise, with no page or tag to narrow
     * them.
     */
    @ReactMethod
    public void clearCache(Promise promise){
        this.nativeModule.clearCache(promise);
    }

    /**
     * The pageId string is handed over as given; this class does no validation of it here or in
     * the other per-page methods.
     */
    @ReactMethod
    public void clearCacheForPage(String pageId,Promise promise){
        this.nativeModule.clearCacheForPage(pageId,promise);
    }

    @ReactMethod
    public void deletePageEvent(String pageId,String tag,Promise promise){
        this.nativeModule.deletePageEvent(pageId,tag,promise);
    }

    /**
     * tags is a ReadableArray here; the JavaScript overload below parses the same array from JSON
     * text.
     */
    @ReactMethod
    public void deletePagesWithTags(ReadableArray tags,Promise promise){
        this.nativeModule.deletePagesWithTags(tags,promise);
    }

    @ReactMethod
    public void getPageWidgetData(String pageId,Promise promise){
        this.nativeModule.getPageWidgetData(pageId,promise);
    }

    /**
     * The only method here that returns a value instead of taking a promise.
     */
    @ReactMethod
    public PageCacheModule getStorageModule(){
        return this.nativeModule.getStorageModule();
    }

    @ReactMethod
    public void insertPageResponse(String pageId,ReadableMap pageNode,Promise promise){
        this.nativeModule.insertPageResponse(pageId,pageNode,promise);
    }

    @ReactMethod
    public void invalidateCache(Promise promise){
        this.nativeModule.invalidateCache(promise);
    }

    @ReactMethod
    public void invalidateCacheForPage(String pageId,Promise promise){
        this.nativeModule.invalidateCacheForPage(pageId,promise);
    }

    @ReactMethod
    public void invalidateCacheForPageWithBaseUri(String lobId,Promise promise){
        this.nativeModule.invalidateCacheForPageWithBaseUri(lobId,promise);
    }

    @ReactMethod
    public void invalidatePagesWithTags(ReadableArray tags,Promise promise){
        this.nativeModule.invalidatePagesWithTags(tags,promise);
    }

    @ReactMethod
    public void pageDataExists(String pageId,Promise promise){
        this.nativeModule.pageDataExists(pageId,promise);
    }

    /**
     * pageNodes is an array of nodes, while insertPageResponse takes a single node map with its
     * pageId.
     */
    @ReactMethod
    public void updatePages(ReadableArray pageNodes,Promise promise){
        this.nativeModule.updatePages(pageNodes,promise);
    }

    @ReactMethod
    public void updateSharedData(ReadableMap sharedData,Promise promise){
        this.nativeModule.updateSharedData(sharedData,promise);
    }


    @JavascriptInterface
    public void clearCache(String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		// Every overload below finds the WebView this way: the fragment returned for flowID's
    		// page UID must exist and have a WebView root view, or the call throws before storage
    		// is touched.
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        // The wrapper is passed unresolved, so the page's promise settles only when the wrapped
        // module settles it.
        this.nativeModule.clearCache(promiseWrapper);
    }
    @JavascriptInterface
    public void clearCacheForPage(final String pageId, String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.clearCacheForPage(pageId,promiseWrapper);
    }
    @JavascriptInterface
    public void deletePageEvent(final String pageId, final String tag, String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.deletePageEvent(pageId,tag,promiseWrapper);
    }
    @JavascriptInterface
    public void deletePagesWithTags(String tags, String flowID) {
        // Tags come in as JSON array text and are converted first, giving the wrapped module the
        // same array form as the React overload.
        WritableNativeArray tagsInput = JsonBridge.fromStringToReadableArray(tags);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
this.nativeModule.deletePagesWithTags(tagsInput,promiseWrapper);
    }
    @JavascriptInterface
    public void getPageWidgetData(final String pageId, String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        // pageId picks the page whose data is read, while the page UID that finds the WebView
        // comes from flowID, so the two are independent and need not name the same page.
        this.nativeModule.getPageWidgetData(pageId,promiseWrapper);
    }
    @JavascriptInterface
    public PageCacheModule getStorageModule(String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        // Unlike the other overloads here, this resolves its own promise with null, and the
        // storage module is handed back only as the return value.
        promiseWrapper.resolve(null);
        return this.nativeModule.getStorageModule();
    }
    @JavascriptInterface
    public void insertPageResponse(final String pageId, String pageNode, String flowID) {
        // pageNode is one JSON object converted to a map, while pageId is forwarded as the plain
        // string received.
        WritableNativeMap pageNodeInput = JsonBridge.from(pageNode);

        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.insertPageResponse(pageId,pageNodeInput,promiseWrapper);
    }
    @JavascriptInterface
    public void invalidateCache(String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        // Completion of the invalidation is reported through the wrapped module's use of this
        // wrapper, not resolved here.
        this.nativeModule.invalidateCache(promiseWrapper);
    }
    @JavascriptInterface
    public void invalidateCacheForPage(final String pageId, String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.invalidateCacheForPage(pageId,promiseWrapper);
    }
    @JavascriptInterface
    public void invalidateCacheForPageWithBaseUri(final String lobId, String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.invalidateCacheForPageWithBaseUri(lobId,promiseWrapper);
    }
    @JavascriptInterface
    public void invalidatePagesWithTags(String tags, String flowID) {
        // Same JSON array conversion as deletePagesWithTags, feeding tag-based invalidation
        // instead of deletion.
        WritableNativeArray tagsInput = JsonBridge.fromStringToReadableArray(tags);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.invalidatePagesWithTags(tagsInput,promiseWrapper);
    }
    @JavascriptInterface
    public void pageDataExists(final String pageId, String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        // The existence check's answer can reach the page only through this wrapper, since the
        // method itself returns nothing.
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview);
        this.nativeModule.pageDataExists(pageId, promiseWrapper);
        
    }
    @JavascriptInterface
    public void updatePages(String pageNodes, String flowID) {
        // pageNodes is JSON array text holding several nodes, unlike insertPageResponse, which
        // parses one object.
        WritableNativeArray pageNodesInput = JsonBridge.fromStringToReadableArray(pageNodes);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.updatePages(pageNodesInput,promiseWrapper);
    }
    @JavascriptInterface
    public void updateSharedData(String sharedData, String flowID) {
        // sharedData is parsed as a JSON object, not an array, and reaches the wrapped module
        // together with the unresolved wrapper.
        WritableNativeMap sharedDataInput = JsonBridge.from(sharedData);

        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.updateSharedData(sharedDataInput,promiseWrapper);
    }
}
