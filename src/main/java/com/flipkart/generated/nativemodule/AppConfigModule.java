/*
 * Exposes app configuration, A/B experiment lookups and user-state events to React Native and to
 * WebView JavaScript through one implementation held in nativeModule. Each @ReactMethod forwards
 * its arguments and React Promise unchanged. Each @JavascriptInterface overload takes the same
 * arguments in string form plus a correlationId, uses that id to find the calling page's fragment
 * and WebView, and builds a PromiseWrapper to answer it. Getters hand the wrapper to the
 * implementation, which settles it; the event and tracking calls resolve it with null first and
 * then run. The one array argument arrives on the web side as a string and is converted before
 * use.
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
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.flipkart.crossplatform.PageRequestId;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

//====================================================================
// DON'T EDIT THIS CLASS. IT IS GENERATED
//====================================================================
public final class AppConfigModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.AppConfigModule> {

    /**
     * nativeModule is built from the React context and the application context and is the only
     * collaborator. Every method reads it, so this assignment has to stay in the constructor.
     */
    public AppConfigModule(ReactApplicationContext context, Context appContext) {
        super(context);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.AppConfigModule(context, appContext);
    }

    /**
     * Fire-and-forget: neither user-state call takes a Promise, so the React caller gets no
     * completion signal.
     */
    @ReactMethod()
    public void fireUserState() {
        this.nativeModule.fireUserState();
    }

    /**
     * The boolean goes through as given; what it controls is decided entirely in the
     * implementation.
     */
    @ReactMethod()
    public void fireUserStateNoRefresh(boolean refreshCartNeeded) {
        this.nativeModule.fireUserStateNoRefresh(refreshCartNeeded);
    }

    @ReactMethod()
    public void getAddToCollectionsAction(Promise promise) {
        this.nativeModule.getAddToCollectionsAction(promise);
    }

    /**
     * Takes the keys as a ReadableArray, the only array argument in this class; its web
     * counterpart has to rebuild that array from a string.
     */
    @ReactMethod()
    public void getAllValuesFromAB(ReadableArray key, Promise promise) {
        this.nativeModule.getAllValuesFromAB(key, promise);
    }

    /**
     * Each getter from here to isFeatureEnabledInAB passes the React Promise straight through, so
     * its result and any error come from the implementation.
     */
    @ReactMethod()
    public void getAppConfigDocument(String configName, Promise promise) {
        this.nativeModule.getAppConfigDocument(configName, promise);
    }

    @ReactMethod()
    public void getAudioConfig(Promise promise) {
        this.nativeModule.getAudioConfig(promise);
    }

    @ReactMethod()
    public void getReactNativeConfig(Promise promise) {
        this.nativeModule.getReactNativeConfig(promise);
    }

    @ReactMethod()
    public void getShopsyConfig(Promise promise) {
        this.nativeModule.getShopsyConfig(promise);
    }

    @ReactMethod()
    public void getStyleConfigForType(String styleTypeName, Promise promise) {
        this.nativeModule.getStyleConfigForType(styleTypeName, promise);
    }

    @ReactMethod()
    public void getUserAccountInfo(Promise promise) {
        this.nativeModule.getUserAccountInfo(promise);
    }

    @ReactMethod()
    public void getValueFromAB(String key, Promise promise) {
        this.nativeModule.getValueFromAB(key, promise);
    }

    @ReactMethod()
    public void getVideoConfig(Promise promise) {
        this.nativeModule.getVideoConfig(promise);
    }

    @ReactMethod()
    public void getVideoDownloadConfig(Promise promise) {
        this.nativeModule.getVideoDownloadConfig(promise);
    }

    @ReactMethod()
    public void getVideoPlayConfig(Promise promise) {
        this.nativeModule.getVideoPlayConfig(promise);
    }

    @ReactMethod()
    public void getVideoSourcePriorityMap(Promise promise) {
        this.nativeModule.getVideoSourcePriorityMap(promise);
    }

    @ReactMethod()
    public void isFeatureEnabledInAB(String key, Promise promise) {
        this.nativeModule.isFeatureEnabledInAB(key, promise);
    }

    /**
     * trackAB takes only the action name and no Promise, so React callers cannot tell whether
     * tracking succeeded.
     */
    @ReactMethod()
    public void trackAB(String actionName) {
        this.nativeModule.trackAB(actionName);
    }


    /**
     * Each web overload adds a trailing correlationId and is reached from WebView JavaScript
     * instead of React Native.
     */
    @JavascriptInterface()
    public void fireUserState(String correlationId) {
        // The correlationId yields the page UID used to look up the calling fragment, and is also
        // handed to PromiseWrapper to tag the reply.
        PageRequestId flowId = new PageRequestId(correlationId);
        // The fragment's root view must be a WebView, or the cast throws ClassCastException and no
        // reply is sent.
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        // Resolved with null before fireUserState runs, so the web promise reports success even if
        // the event dispatch below throws.
        promiseWrapper.resolve(null);

        this.nativeModule.fireUserState();
    }
    @JavascriptInterface()
    public void fireUserStateNoRefresh(boolean refreshCartNeeded, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        promiseWrapper.resolve(null);

        this.nativeModule.fireUserStateNoRefresh(refreshCartNeeded);
    }
    /**
     * Getter overloads pass the wrapper where the React version passes a Promise, so the web reply
     * waits for the implementation to settle it.
     */
    @JavascriptInterface()
    public void getAddToCollectionsAction(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getAddToCollectionsAction(promiseWrapper);
    }
    /**
     * key here is the string form of the list that the React version receives as a ReadableArray.
     */
    @JavascriptInterface()
    public void getAllValuesFromAB(String key, String correlationId) {
        // Conversion happens before the fragment lookup, so if it throws, the call ends before any
        // reply object exists.
        WritableNativeArray keyReadable = JsonBridge.fromStringToReadableArray(key);
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        // The rebuilt WritableNativeArray is passed where the React path passes a ReadableArray,
        // so the implementation is handed an array value in both cases.
        this.nativeModule.getAllValuesFromAB(keyReadable, promiseWrapper);
    }
    @JavascriptInterface()
    public void getAppConfigDocument(String configName, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getAppConfigDocument(configName, promiseWrapper);
    }
    @JavascriptInterface()
    public void getAudioConfig(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getAudioConfig(promiseWrapper);
    }
    @JavascriptInterface()
    public void getReactNativeConfig(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getReactNativeConfig(promiseWrapper);
    }
    @JavascriptInterface()
    public void getShopsyConfig(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getShopsyConfig(promiseWrapper);
    }
    /**
     * styleTypeName is a plain string and needs no conversion, unlike the list argument of
     * getAllValuesFromAB.
     */
    @JavascriptInterface()
    public void getStyleConfigForType(String styleTypeName, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getStyleConfigForType(styleTypeName, promiseWrapper);
    }
    @JavascriptInterface()
    public void getUserAccountInfo(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getUserAccountInfo(promiseWrapper);
    }
    /**
     * getValueFromAB takes one key as a plain string and forwards it unchanged, while
     * getAllValuesFromAB takes a string that must first be converted into an array of keys.
     */
    @JavascriptInterface()
    public void getValueFromAB(String key, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getValueFromAB(key, promiseWrapper);
    }
    @JavascriptInterface()
    public void getVideoConfig(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getVideoConfig(promiseWrapper);
    }
    @JavascriptInterface()
    public void getVideoDownloadConfig(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getVideoDownloadConfig(promiseWrapper);
    }
    @JavascriptInterface()
    public void getVideoPlayConfig(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getVideoPlayConfig(promiseWrapper);
    }
    @JavascriptInterface()
    public void getVideoSourcePriorityMap(String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.getVideoSourcePriorityMap(promiseWrapper);
    }
    /**
     * The answer to the feature check is whatever the implementation resolves into the wrapper;
     * this method adds nothing to it.
     */
    @JavascriptInterface()
    public void isFeatureEnabledInAB(String key, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        this.nativeModule.isFeatureEnabledInAB(key, promiseWrapper);
    }
    @JavascriptInterface()
    public void trackAB(String actionName, String correlationId) {
        PageRequestId flowId = new PageRequestId(correlationId);
        WebView webView = (WebView) this.nativeModule.getCurrentFragment(flowId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(correlationId, webView);

        // The tracking reply is sent before trackAB runs, so a failure in tracking never reaches
        // the web caller.
        promiseWrapper.resolve(null);

        this.nativeModule.trackAB(actionName);
    }

    
}
