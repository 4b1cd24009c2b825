/*
 * Lets page script, through a WebView interface or the React Native module NavigationModule, drive
 * navigation in the hosting activity: clearing WebView history, leaving the session, returning
 * home, running an action, starting payment and reporting page changes. Each method looks up its
 * collaborator from the current fragment when called, and skips the work when that collaborator is
 * not found. updateCurrentFragment swaps the fragment used by later calls, and the analytics
 * callbacks carry the clientId given at construction.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.ultra.container.v2.analytics.AnalyticsEventListener;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;

import app.manager.DependencyLocator;

public class JSNavigationModule extends ReactContextBaseJavaModule implements UltraBridgeModule {

    /**
     * Read by every lookup at call time; updateCurrentFragment replaces it, so later calls reach
     * the new fragment's collaborators.
     */
    private Fragment fragment;
    private String clientId;
    private final static String IncomingJSModule = "NavigationModule";

    public JSNavigationModule(ReactApplicationContext reactContext, Fragment fragment, String clientId) {
        super(reactContext);
        this.fragment = fragment;
        this.clientId = clientId;
    }

    private UltraActivityAdapterProvider getUltraActivityAdapterProvider() {
        return new DependencyLocator<>(fragment, UltraActivityAdapterProvider.class).find();
    }

    private UltraView getUltraView() {
        return new DependencyLocator<>(fragment, UltraView.class).find();
    }

    private AnalyticsEventListener getAnalyticsEventListener() {
        return new DependencyLocator<>(fragment, AnalyticsEventListener.class).find();
    }

    @JavascriptInterface
    @ReactMethod
    public void clearHistory() {
        UltraView ultraView = getUltraView();
        if (null != ultraView) {
            View view = ultraView.getView();
            if (view instanceof WebView) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        ((WebView) view).clearHistory();
                    }
                });
            }
        }
    }

    @JavascriptInterface
    @ReactMethod
    public void exitSession() {
        UltraActivityAdapterProvider ultraActivityAdapterProvider = getUltraActivityAdapterProvider();
        if (ultraActivityAdapterProvider != null) {
            ultraActivityAdapterProvider.getUltraV2ActivityAdapter().exitFromUltra();
        }
    }

    @JavascriptInterface
    @ReactMethod
    public void exitToHomePage() {
        UltraActivityAdapterProvider ultraActivityAdapterProvider = getUltraActivityAdapterProvider();
        if (ultraActivityAdapterProvider != null) {
            ultraActivityAdapterProvider.getUltraV2ActivityAdapter().exitToHome();
        }
    }

    @JavascriptInterface
    @ReactMethod
    public void navigateToFlipkart(String src) {
        UltraActivityAdapterProvider ultraActivityAdapterProvider = getUltraActivityAdapterProvider();
        if (ultraActivityAdapterProvider != null) {
            ultraActivityAdapterProvider.getUltraV2ActivityAdapter().performAction(src);
        }
    }

    @JavascriptInterface
    @ReactMethod
    public void startPayment(String pageSource) {
        if (getUltraActivityAdapterProvider() != null) {
            getUltraActivityAdapterProvider().getUltraV2ActivityAdapter().handlePaymentRequest(pageSource);
        }
        AnalyticsEventListener analyticsEventListener = getAnalyticsEventListener();
        if(analyticsEventListener != null){
            analyticsEventListener.onPaymentStarted(clientId);
        }
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getName() {
        return IncomingJSModule;
    }

    @JavascriptInterface
    @ReactMethod
    public void notifyPageLocationChange(String pageSource, boolean canGoBack) {
        AnalyticsEventListener analyticsEventListener = getAnalyticsEventListener();
        if(analyticsEventListener != null){
            analyticsEventListener.onPageSourceChanged(pageSource,clientId);
        }
    }
}
