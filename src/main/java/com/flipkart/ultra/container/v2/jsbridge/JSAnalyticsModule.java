/*
 * Forwards analytics calls from page script, made through a WebView JavaScript interface or the
 * React Native module named AnalyticsModule, to the host app. The application adapter is resolved
 * from the fragment whenever the fragment is set, and reused for every pushed event. The view that
 * shows validation errors is looked up again on each call.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;

import app.manager.DependencyLocator;

public class JSAnalyticsModule extends ReactContextBaseJavaModule implements UltraBridgeModule {

    /**
     * Cached from the most recently set fragment; pushEvent does nothing while this is null.
     */
    private UltraApplicationAdapter ultraApplicationAdapter;
    /**
     * Sent with every event and included in every validation error message, so the host can tell
     * which client produced it.
     */
    private String clientId;
    private Fragment fragment;
    private final static String IncomingJSModule = "AnalyticsModule";

    private final static String TAG = "UltraAnalytics";

    public JSAnalyticsModule(ReactApplicationContext reactContext, Fragment fragment, String clientId) {
        super(reactContext);
        this.clientId = clientId;
        setFragment(fragment);
    }

    private UltraApplicationAdapter getUltraApplicationAdapter(){
        return new DependencyLocator<>(fragment, UltraApplicationAdapter.class).find();
    }

    private UltraView getUltraView(){
        return new DependencyLocator<>(fragment, UltraView.class).find();
    }

    /**
     * Resolves the adapter again each time the fragment changes, so events pushed after
     * updateCurrentFragment go to the new fragment's adapter.
     */
    private void setFragment(Fragment fragment) {
        this.fragment = fragment;
        this.ultraApplicationAdapter = getUltraApplicationAdapter();
    }

    /**
     * React Native exposes this module's methods to script under the name returned here.
     */
    @Override
    public String getName() {
        return IncomingJSModule;
    }

    @JavascriptInterface
    @ReactMethod
    public void pushEvent(String headerType, String headerJSON, String payloadJSON) {
        if (null != ultraApplicationAdapter) {
            ultraApplicationAdapter.sendAnalyticsEvent(clientId, headerJSON, payloadJSON);
        }
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        setFragment(fragment);
    }

    @JavascriptInterface
    @ReactMethod
    public void onEventValidationError(String headerType, String headerJSON, String payloadJSON) {
        UltraView ultraView = getUltraView();
        if(null != ultraView){
            // For payload "bad field", header "click" and client "c1", the shown text is "bad
            // field for event type click for client c1".
            ultraView.showErrorMessageInDevMode(payloadJSON + " for event type "+headerJSON+" for client "+clientId);
        }
    }
}
