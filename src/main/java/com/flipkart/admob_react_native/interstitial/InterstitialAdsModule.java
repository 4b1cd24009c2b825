/*
 * Exposes interstitial ad operations to React Native JavaScript as promise-based methods, each
 * handing the work to one InterstitialAdManager built over FkAdSdk.INSTANCE. Every method first
 * asks getActivity for the current Activity; when there is none, the promise is rejected and the
 * method returns. Otherwise the manager call is posted to that Activity's UI thread, and the
 * promise settles from there. The ad unit id string is the key passed to each manager call. Load
 * events go to an InterstitialAdListener that holds the id and the cached device event emitter.
 */
package com.flipkart.admob_react_native.interstitial;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.flipkart.admob_react_native.FkAdSdk;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import ads.interstitial.InterstitialAdListener;

public class InterstitialAdsModule extends BaseNativeModule {

    /**
     * Module name handed to BaseNativeModule in the constructor.
     */
    public static String MODULE_NAME = "InterstitialAdsModule";
    /**
     * One manager per module instance, shared by every bridge method below.
     */
    InterstitialAdManager adManager;
    private DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;

    public InterstitialAdsModule(ReactApplicationContext reactContext, Context applicationContext) {
        super(reactContext, applicationContext, MODULE_NAME);
        this.adManager = new InterstitialAdManager(FkAdSdk.INSTANCE);
    }

    /**
     * Returns the React context's current Activity. When there is none, it rejects the given
     * promise with an IllegalStateException and returns null, so a caller must return at once on
     * null and leave the promise alone.
     */
    private Activity getActivity(Promise promise) {
        Activity currentActivity = getReactApplicationContext().getCurrentActivity();
        if (currentActivity == null) {
            promise.reject("Failed.", new IllegalStateException("activity is null"));
            return null;
        }
        return currentActivity;
    }

    /**
     * Looks up the JavaScript event emitter on first use and caches it in eventEmitter, so later
     * listeners reuse the same instance.
     */
    private DeviceEventManagerModule.RCTDeviceEventEmitter getEventEmitter() {
        if (eventEmitter == null) {
            eventEmitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        }
        return eventEmitter;
    }

    @ReactMethod
    public void isAdLoaded(String adUnitId, Promise promise) {
        Activity activity = getActivity(promise);
        if (activity == null) {
            return;
        }
        // The manager is queried on the UI thread, and the resolved value is whatever isAdLoaded
        // returns for this ad unit id.
        activity.runOnUiThread(() -> {
            promise.resolve(adManager.isAdLoaded(adUnitId));
        });
    }

    @ReactMethod
    public void isAdSupported(Promise promise) {
        Activity activity = getActivity(promise);
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Support is reported through a callback: true resolves the promise with true, and
            // false rejects it with a fixed message. The callback type needs a return value, hence
            // the null.
            adManager.isAdSupported(activity, (isLoaded) -> {
                if (isLoaded) {
                    promise.resolve(true);
                } else {
                    promise.reject("Interstitial Ads not supported", new Exception("Interstitial Ads not supported"));
                }
                return null;
            });
        });
    }

    @ReactMethod
    public void loadAd(String adUnitId, Promise promise) {
        Activity activity = getActivity(promise);
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // A new listener is built for each load call, carrying this ad unit id and the shared
            // emitter.
            adManager.loadAd(
                    activity,
                    adUnitId,
                    new InterstitialAdListener(adUnitId, getEventEmitter())
            );
            // Resolves as soon as adManager.loadAd returns, on the UI thread, so true means the
            // load call was made. The load outcome is left to the listener.
            promise.resolve(true);
        });
    }

    @ReactMethod
    public void releaseAd(String adUnitId, Promise promise){
        Activity activity = getActivity(promise);
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            adManager.releaseAdInstance(adUnitId);
            promise.resolve(true);
        });
    }

    @ReactMethod
    public void showAd(String adUnitId, Promise promise) {
        Activity activity = getActivity(promise);
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Any exception thrown while showing is passed to promise.reject with the message
            // "Failed to show ad ".
            try {
                adManager.showAd(adUnitId, activity);
            } catch (Exception e) {
                promise.reject("Failed to show ad ", e);
            }
            promise.resolve(true);
        });
    }
}
