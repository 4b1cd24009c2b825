/*
 * Lets React Native and WebView JavaScript ask a wrapped native module to show a top notification,
 * given a GUID, a store id and widget content as strings. The native call returns nothing, so the
 * web version resolves the page's PromiseWrapper with null before forwarding.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import web.bridge.PromiseWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

@SuppressWarnings("ALL")
public final class ChipNotificationModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.ChipNotificationModule> {

    /**
     * This constructor stores the wrapped module in the inherited nativeModule field.
     */
    public ChipNotificationModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        nativeModule =  new com.flipkart.shopsy.reactnative.nativemodules.ChipNotificationModule(reactApplicationContext, context);
    }

    @ReactMethod
    public void showTopNotification(String GUID, String storeID, String widgetContent) {
        ChipNotificationModule.this.nativeModule.showTopNotification(GUID, storeID, widgetContent);
    }

    @JavascriptInterface
    public void showTopNotification(String GUID, String storeID, String widgetContent, String pageRequestString) {
        // All three data arguments are already strings, so the page request string is the only
        // thing to resolve.
        PageRequestId pageRequestId = new PageRequestId(pageRequestString);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID())
                .getRootView();
        PromiseWrapper promise = new PromiseWrapper(pageRequestString, webView);
        // The promise is resolved before the notification is shown, so the page cannot learn
        // whether showing it failed.
        promise.resolve(null);
        nativeModule.showTopNotification(GUID, storeID, widgetContent);
    }
}
