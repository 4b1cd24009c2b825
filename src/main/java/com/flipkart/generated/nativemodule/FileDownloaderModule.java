/*
 * Exposes one download request, enqueueDownload, to React Native and to WebView JavaScript, both
 * forwarding url and apiFileName to a single wrapped module instance. The WebView overload adds a
 * requestId that selects the WebView to answer.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;
import web.bridge.PromiseWrapper;

public final class FileDownloaderModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.FileDownloaderModule> {

    public FileDownloaderModule(ReactApplicationContext reactContext, Context applicationContext) {
        super(reactContext);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.FileDownloaderModule(reactContext, applicationContext);
    }

    @ReactMethod
    public void enqueueDownload(String url, String apiFileName) {
        nativeModule.enqueueDownload(url, apiFileName);
    }

    @JavascriptInterface
    public void enqueueDownload(String url, String apiFileName, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        // The page's promise resolves with null before the download is queued, so it confirms only
        // that the call arrived, not that queuing or downloading succeeded.
        promiseWrapper.resolve(null);
        nativeModule.enqueueDownload(url, apiFileName);
    }

}
