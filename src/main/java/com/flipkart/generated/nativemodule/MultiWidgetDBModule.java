/*
 * Bridges a database-operations call and a storage-module getter from React Native and WebView
 * JavaScript to a wrapped module of the same name, which the constructor builds from the DB helper
 * and page mapper it is given. React calls pass straight through. JavaScript calls carry a flowID
 * that locates the page's WebView and ties a promise to it. executeOperations hands that promise
 * to the wrapped module to settle, while getStorageModule resolves it with null at once.
 */
package com.flipkart.generated.nativemodule;

import bridge.json.JsonBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import app.pagecache.PageCacheModule;
import app.galdedor.db.ReactDBHelper;
import app.galdedor.db.ReactPageMapper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class MultiWidgetDBModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.MultiWidgetDBModule> {

    public MultiWidgetDBModule(ReactApplicationContext context, Context appContext, ReactDBHelper mWidgetDBHelper, ReactPageMapper pageMapper) {
        super(context);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.MultiWidgetDBModule(context, appContext, mWidgetDBHelper, pageMapper);
    }

    @ReactMethod
    public final void executeOperations(ReadableArray operations,Promise promise){
        this.nativeModule.executeOperations(operations,promise);
    }

    @ReactMethod
    public final PageCacheModule getStorageModule(){
        return this.nativeModule.getStorageModule();
    }


    @JavascriptInterface
    public final void executeOperations(final String operations, String flowID) {
        // Operations arrive as JSON array text; the promise below is handed over unresolved, so
        // the reply to the page depends on the wrapped module settling it.
        WritableNativeArray operationsInput = JsonBridge.fromStringToReadableArray(operations);
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        final PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        this.nativeModule.executeOperations(operationsInput,promiseWrapper);
    }
    @JavascriptInterface
    public final PageCacheModule getStorageModule(String flowID) {
        PageRequestId pageRequestId = new PageRequestId(flowID);
    		WebView currentWebview = (WebView) this.nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(flowID, currentWebview) ;
        // The page sees only null through its promise; the storage module reaches the caller
        // solely as this method's return value.
        promiseWrapper.resolve(null);
        return this.nativeModule.getStorageModule();
    }
}
