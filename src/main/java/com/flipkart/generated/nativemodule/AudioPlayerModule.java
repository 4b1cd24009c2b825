/*
 * Bridges audio playback and download controls to React Native and to WebView JavaScript through
 * the implementation held in nativeModule. Each operation takes a data map and a Promise. The web
 * overloads receive the map as a string, convert it with JsonBridge.from, locate the calling
 * page's WebView from the correlationId, and pass a PromiseWrapper in place of the Promise. On
 * both paths, settling the reply is left to the implementation.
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

//====================================================================
// DON'T EDIT THIS CLASS. IT IS GENERATED
//====================================================================
public final class AudioPlayerModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.AudioPlayerModule> {

    public AudioPlayerModule(ReactApplicationContext context, Context appContext) {
        super(context);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.AudioPlayerModule(context, appContext);
    }

    /**
     * min and max are forwarded as plain ints with no range check here; any ordering rule between
     * them is up to the implementation.
     */
    @ReactMethod()
    public void cancelDownload(ReadableMap data, int min, int max, Promise promise) {
        this.nativeModule.cancelDownload(data, min, max, promise);
    }

    @ReactMethod()
    public void download(ReadableMap data, int min, int max, Promise promise) {
        this.nativeModule.download(data, min, max, promise);
    }

    @ReactMethod()
    public void pause(ReadableMap data, Promise promise) {
        this.nativeModule.pause(data, promise);
    }

    @ReactMethod()
    public void play(ReadableMap data, Promise promise) {
        this.nativeModule.play(data, promise);
    }


    /**
     * data arrives as a string and is turned into a map first; the two ints cross the web bridge
     * as numbers and pass through unchanged.
     */
    @JavascriptInterface()
    public void cancelDownload(String data, int min, int max, String correlationId) {
        // Conversion runs before the page lookup, so if it throws, the correlationId is never used
        // and no reply object is built.
        WritableNativeMap dataMap = JsonBridge.from(data);
        PageRequestId flowId = new PageRequestId(correlationId);
        // Requires the fragment's root view to be a WebView; otherwise the cast throws
        // ClassCastException.
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.cancelDownload(dataMap, min, max, promiseWrapper);
    }
    @JavascriptInterface()
    public void download(String data, int min, int max, String correlationId) {
        WritableNativeMap dataMap = JsonBridge.from(data);
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.download(dataMap, min, max, promiseWrapper);
    }
    @JavascriptInterface()
    public void pause(String data, String correlationId) {
        WritableNativeMap dataMap = JsonBridge.from(data);
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.pause(dataMap, promiseWrapper);
    }
    /**
     * play and pause take only the data map and the reply. Nothing resolves early here, so the web
     * caller waits on the implementation.
     */
    @JavascriptInterface()
    public void play(String data, String correlationId) {
        WritableNativeMap dataMap = JsonBridge.from(data);
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.play(dataMap, promiseWrapper);
    }

    
}
