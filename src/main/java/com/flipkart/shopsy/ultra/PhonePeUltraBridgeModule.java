/*
 * A deprecated payment bridge that React Native sees as "PhonePeModule" and WebView JavaScript can
 * reach through JavascriptInterface. Both exposed methods pass the uri to the callbacks'
 * loadPPUrl. startPayment first reports the payment start through TrackingAdapter, and
 * onActivityResult reports its end. activityContext follows the current fragment's activity, and
 * tracking is skipped whenever it is null.
 */
package com.flipkart.shopsy.ultra;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.ultra.container.v2.jsbridge.UltraBridgeModule;

import adapters.TrackingAdapter;

@Deprecated
public class PhonePeUltraBridgeModule extends ReactContextBaseJavaModule implements UltraBridgeModule {
    /**
     * Null when no fragment is set or the fragment has no activity.
     */
    private Context activityContext;
    PhonePeUltraCallbacks bridgeCallbacks;
    PhonePeUltraBridgeModule(@Nullable ReactApplicationContext reactContext, final HomeFragmentHolderActivity activity, PhonePeUltraCallbacks bridgeCallbacks) {
        super(reactContext);
        this.activityContext = activity;
        this.bridgeCallbacks = bridgeCallbacks;
    }

    @NonNull
    @Override
    public String getName() {
        // The module name the JavaScript side uses.
        return "PhonePeModule";
    }

    @JavascriptInterface
    @ReactMethod
    public void getPhonePeSDKInfo(String s, String s1, String uri){
        if(bridgeCallbacks != null) bridgeCallbacks.loadPPUrl(uri);
    }

    public void onActivityResult(int requestCode, Intent data){
        if(activityContext != null)
            TrackingAdapter.onPhonePePaymentEnded(activityContext, requestCode, data);
    }

    @JavascriptInterface
    @ReactMethod
    public void startPayment(String sdkPayload, String clientId, String uri){
        if(activityContext != null)
            TrackingAdapter.onPhonePePaymentStarted(activityContext, sdkPayload, uri);
        if(bridgeCallbacks != null) bridgeCallbacks.loadPPUrl(uri);
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        // Passing null clears the context, which turns tracking off until a fragment is set again.
        this.activityContext = (fragment != null) ? fragment.getActivity() : null;
    }
    public PhonePeUltraBridgeModule(@Nullable ReactApplicationContext reactContext, final Fragment fragment, PhonePeUltraCallbacks bridgeCallbacks) {
        super(reactContext);
        this.activityContext = (fragment != null) ? fragment.getActivity() : null;
        this.bridgeCallbacks = bridgeCallbacks;
    }
}
