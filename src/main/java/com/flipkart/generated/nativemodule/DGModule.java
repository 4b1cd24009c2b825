/*
 * Routes tracking and navigation-context calls from two kinds of caller into one wrapped native
 * module instance that the constructor creates. React Native reaches it through the @ReactMethod
 * methods, which forward their arguments unchanged. WebView JavaScript reaches it through the
 * @JavascriptInterface overloads, which carry an extra requestId string. That string is parsed
 * into a PageRequestId, whose page UID picks the current fragment; the fragment's root view is the
 * WebView that gets the reply through a PromiseWrapper. Map and array arguments arrive from
 * JavaScript as JSON text and are converted with JsonBridge before forwarding.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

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
import web.bridge.PromiseWrapper;

/**
 * Declares no fields of its own; every method reads the inherited nativeModule field, so each call
 * depends on the constructor having assigned it.
 */
public final class DGModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.DGModule> {

    /**
     * The React context goes both to the base class and, with the application context, to the
     * wrapped module. Both entry paths then share this single wrapped instance, so any state it
     * keeps between calls is shared by React and WebView callers alike.
     */
    public DGModule(ReactApplicationContext reactContext, Context applicationContext) {
        super(reactContext);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.DGModule(reactContext, applicationContext);
    }

    /**
     * React path: these void methods hand back nothing, so a React caller gets no completion
     * signal or error from the wrapped module.
     */
    @ReactMethod
    public void clearDGHelper(String pageUID) {
        nativeModule.clearDGHelper(pageUID);
    }

    @ReactMethod
    public void createDGTracker(String pageUID, ReadableMap readableMap) {
        nativeModule.createDGTracker(pageUID, readableMap);
    }

    @ReactMethod
    public void createDGTrackerFromParent(String pageId, String parentPageId, String sessionId) {
        nativeModule.createDGTrackerFromParent(pageId, parentPageId, sessionId);
    }

    /**
     * The only React method in this class that takes a Promise. It is passed straight through, so
     * the wrapped module alone decides when it settles and with what value.
     */
    @ReactMethod
    public void doesPageUUIDExists(String uuid, Promise promise) {
        nativeModule.doesPageUUIDExists(uuid, promise);
    }

    @ReactMethod
    public void flush() {
        nativeModule.flush();
    }

    @ReactMethod
    public void flushEvents(String flushTag) {
        nativeModule.flushEvents(flushTag);
    }

    @ReactMethod
    public void flushGlobalContext() {
        nativeModule.flushGlobalContext();
    }

    @ReactMethod
    public void ingestEvent(String message) {
        nativeModule.ingestEvent(message);
    }

    @ReactMethod
    public void init(ReadableMap readableMap) {
        nativeModule.init(readableMap);
    }

    @ReactMethod
    public void initialize(String screenName, String screenType, String impressionId, String findingMethod, String sessionImpressionId) {
        nativeModule.initialize(screenName, screenType, impressionId, findingMethod, sessionImpressionId);
    }

    @ReactMethod
    public void initializeFromParent(String itemId, String parentItemId) {
        nativeModule.initializeFromParent(itemId, parentItemId);
    }

    @ReactMethod
    public void sendPageViewEvent() {
        nativeModule.sendPageViewEvent();
    }

    @ReactMethod
    public void setDoNotUpdateAppNavigation (boolean doNotUpdate) {
        nativeModule.setDoNotUpdateAppNavigation(doNotUpdate);
    }

    @ReactMethod
    public void setShouldSendPageViewEvent (boolean shouldSendPageViewEvent) {
        nativeModule.setShouldSendPageViewEvent(shouldSendPageViewEvent);
    }

    @ReactMethod
    public void trackBackwardNavigationFlow(String pageUid, boolean doNotUpdateAppNavigation) {
        nativeModule.trackBackwardNavigationFlow(pageUid, doNotUpdateAppNavigation);
    }

    @ReactMethod
    public void trackDoNotUpdateAppNavigation (String pageUid, boolean doNotUpdateAppNavigation) {
        nativeModule.trackDoNotUpdateAppNavigation(pageUid, doNotUpdateAppNavigation);
    }

    @ReactMethod
    public void trackEvent(String message, String frameId) {
        nativeModule.trackEvent(message, frameId);
    }

    /**
     * eventData is already a ReadableArray here; the JavaScript overload further down receives the
     * same data as a JSON string and has to parse it first.
     */
    @ReactMethod
    public void trackEventWithCurrentContext(boolean logCurrentNavContext, ReadableArray eventData, String pageUid) {
        nativeModule.trackEventWithCurrentContext(logCurrentNavContext, eventData, pageUid);
    }

    @ReactMethod
    public void trackEventWithModifiedNavigationContext(String navigationContext, String activityName, String pageUid, boolean isSystemBackGesture) {
        nativeModule.trackEventWithModifiedNavigationContext(navigationContext, activityName, pageUid, isSystemBackGesture);
    }

    @ReactMethod
    public void trackNavigationWhenLoadedFromBackStack(String pageUid) {
        nativeModule.trackNavigationWhenLoadedFromBackStack(pageUid);
    }

    @ReactMethod
    public void trackPageViewEvent(String pageName) {
        nativeModule.trackPageViewEvent(pageName);
    }

    @ReactMethod
    public void trackPageWithAnalyticalNodeId(String pageName, String nodeId) {
        nativeModule.trackPageWithAnalyticalNodeId(pageName, nodeId);
    }

    @ReactMethod
    public void trackShouldSendPageViewEvent(String pageUid, boolean shouldSendPageViewEvent) {
        nativeModule.trackShouldSendPageViewEvent(pageUid, shouldSendPageViewEvent);
    }

    @ReactMethod
    public void updateBackwardNavigationFlow(boolean forward) {
        nativeModule.updateBackwardNavigationFlow(forward);
    }

    @ReactMethod
    public void updateNavigationWhenLoadedFromBackStack() {
        nativeModule.updateNavigationWhenLoadedFromBackStack();
    }

    @ReactMethod
    public void updateSearchQueryIdInNavContext(String pageUid) {
        nativeModule.updateSearchQueryIdInNavContext(pageUid);
    }

    /**
     * WebView path: it shares its name with the React method and is told apart by the trailing
     * requestId. The reply is resolved with null before clearDGHelper runs, so the page's promise
     * settles even if the forwarded call then throws, and it never carries a result or an error
     * from the wrapped module.
     */
    @JavascriptInterface
    public void clearDGHelper(String pageUID, String requestId) {
        // The page UID taken from requestId is used only for the fragment lookup; the full
        // requestId string is given to PromiseWrapper together with the WebView.
        PageRequestId pageRequestId = new PageRequestId(requestId);
        // The current fragment's root view must be a WebView. If it is any other view, the cast
        // throws ClassCastException, and neither the reply nor the forwarded call happens.
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.clearDGHelper(pageUID);
    }

    @JavascriptInterface
    public void createDGTracker(String pageUID, String readableMap, String requestId) {
        // The JSON text becomes a WritableNativeMap, which is a ReadableMap. The wrapped module
        // therefore receives the same type that the React createDGTracker passes in.
        WritableNativeMap jsonReadableMap = JsonBridge.from(readableMap);
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.createDGTracker(pageUID, jsonReadableMap);
    }

    @JavascriptInterface
    public void createDGTrackerFromParent(String pageId, String parentPageId, String sessionId, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.createDGTrackerFromParent(pageId, parentPageId, sessionId);
    }

    /**
     * No local resolve here. The wrapper goes to the wrapped module where the React path passes a
     * Promise, so the page waits for whatever that module resolves or rejects, and hears nothing
     * if it never settles it.
     */
    @JavascriptInterface
    public void doesPageUUIDExists(String uuid, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        nativeModule.doesPageUUIDExists(uuid, promiseWrapper);
    }

    /**
     * Takes only requestId. The acknowledgement is sent before flush starts, so a resolved promise
     * means the call was received, not that the flush finished.
     */
    @JavascriptInterface
    public void flush(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.flush();
    }

    /**
     * flushTag is forwarded exactly as the page sent it; only requestId is consumed here.
     */
    @JavascriptInterface
    public void flushEvents(String flushTag, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.flushEvents(flushTag);
    }

    @JavascriptInterface
    public void flushGlobalContext(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.flushGlobalContext();
    }

    /**
     * message is forwarded as a raw string and not parsed here, unlike the map and array arguments
     * of init, createDGTracker and trackEventWithCurrentContext.
     */
    @JavascriptInterface
    public void ingestEvent(String message, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.ingestEvent(message);
    }

    /**
     * Uses the same conversion as createDGTracker, so the ReadableMap the wrapped init receives
     * has the same type on both paths.
     */
    @JavascriptInterface
    public void init(String readableMap, String requestId) {
        WritableNativeMap jsonReadableMap = JsonBridge.from(readableMap);
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.init(jsonReadableMap);
    }

    /**
     * Six strings arrive from JavaScript. The first five are forwarded in the same order as in the
     * React method, and requestId, the sixth, is used up here.
     */
    @JavascriptInterface
    public void initialize(String screenName, String screenType, String impressionId, String findingMethod, String sessionImpressionId, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.initialize(screenName, screenType, impressionId, findingMethod, sessionImpressionId);
    }

    @JavascriptInterface
    public void initializeFromParent(String itemId, String parentItemId, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.initializeFromParent(itemId, parentItemId);
    }

    @JavascriptInterface
    public void sendPageViewEvent(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.sendPageViewEvent();
    }

    /**
     * The React overload of this name takes one argument; this one also needs requestId as its
     * last argument.
     */
    @JavascriptInterface
    public void setDoNotUpdateAppNavigation(boolean doNotUpdate, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.setDoNotUpdateAppNavigation(doNotUpdate);
    }

    @JavascriptInterface
    public void setShouldSendPageViewEvent(boolean shouldSendPageViewEvent, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.setShouldSendPageViewEvent(shouldSendPageViewEvent);
    }

    /**
     * pageUid is the tracked page and is unrelated to the page UID inside requestId, which only
     * chooses the WebView that gets the acknowledgement.
     */
    @JavascriptInterface
    public void trackBackwardNavigationFlow(String pageUid, boolean doNotUpdateAppNavigation, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.trackBackwardNavigationFlow(pageUid, doNotUpdateAppNavigation);
    }

    @JavascriptInterface
    public void trackDoNotUpdateAppNavigation(String pageUid, boolean doNotUpdateAppNavigation, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.trackDoNotUpdateAppNavigation(pageUid, doNotUpdateAppNavigation);
    }

    /**
     * frameId is forwarded unchanged and plays no part in finding the WebView; only requestId does
     * that.
     */
    @JavascriptInterface
    public void trackEvent(String message, String frameId, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.trackEvent(message, frameId);
    }

    /**
     * eventData is JSON text that JsonBridge.fromStringToReadableArray turns into a
     * WritableNativeArray, a ReadableArray as the wrapped module expects. The parse runs before
     * the fragment lookup and the acknowledgement.
     */
    @JavascriptInterface
    public void trackEventWithCurrentContext(boolean logCurrentNavContext, String eventData, String pageUid, String requestId) {
        WritableNativeArray jsonWritableArray = JsonBridge.fromStringToReadableArray(eventData);
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.trackEventWithCurrentContext(logCurrentNavContext, jsonWritableArray, pageUid);
    }

    /**
     * Five arguments come in and four are forwarded: requestId is the only one dropped, and
     * isSystemBackGesture keeps its position.
     */
    @JavascriptInterface
    public void trackEventWithModifiedNavigationContext(String navigationContext, String activityName, String pageUid, boolean isSystemBackGesture, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.trackEventWithModifiedNavigationContext(navigationContext, activityName, pageUid, isSystemBackGesture);
    }

    @JavascriptInterface
    public void trackNavigationWhenLoadedFromBackStack(String pageUid, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.trackNavigationWhenLoadedFromBackStack(pageUid);
    }

    /**
     * As with the other void calls, the null reply is sent before trackPageViewEvent runs, so the
     * page cannot tell whether the tracking succeeded.
     */
    @JavascriptInterface
    public void trackPageViewEvent(String pageName, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.trackPageViewEvent(pageName);
    }

    @JavascriptInterface
    public void trackPageWithAnalyticalNodeId(String pageName, String nodeId, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.trackPageWithAnalyticalNodeId(pageName, nodeId);
    }

    /**
     * Forwards pageUid and the flag in the same order as the React overload; it differs from
     * setShouldSendPageViewEvent in that it passes a pageUid along with the flag.
     */
    @JavascriptInterface
    public void trackShouldSendPageViewEvent(String pageUid, boolean shouldSendPageViewEvent, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.trackShouldSendPageViewEvent(pageUid, shouldSendPageViewEvent);
    }

    /**
     * forward is passed through untouched; the reply does not depend on its value.
     */
    @JavascriptInterface
    public void updateBackwardNavigationFlow(boolean forward, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.updateBackwardNavigationFlow(forward);
    }

    @JavascriptInterface
    public void updateNavigationWhenLoadedFromBackStack(String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.updateNavigationWhenLoadedFromBackStack();
    }

    /**
     * Like the other void WebView methods, it acknowledges first and then forwards pageUid to the
     * wrapped module.
     */
    @JavascriptInterface
    public void updateSearchQueryIdInNavContext(String pageUid, String requestId) {
        PageRequestId pageRequestId = new PageRequestId(requestId);
        WebView webView = (WebView) nativeModule.getCurrentFragment(pageRequestId.getPageUID()).getRootView();
        PromiseWrapper promiseWrapper = new PromiseWrapper(requestId, webView);
        promiseWrapper.resolve(null);
        nativeModule.updateSearchQueryIdInNavContext(pageUid);
    }

}
