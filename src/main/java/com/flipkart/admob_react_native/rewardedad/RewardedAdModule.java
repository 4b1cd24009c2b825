/*
 * Exposes rewarded ad operations to React Native JavaScript as promise-based methods backed by a
 * single RewardedAdManager over FkAdSdk.INSTANCE. Each method gets the current Activity through
 * getActivity, which rejects the promise and yields null when none exists. Otherwise the method
 * posts its manager call to the UI thread. Loading passes the React application context, not the
 * Activity, with a RewardedAdLoadListener. Showing passes the Activity with a
 * RewardedAdEventListener. Both listeners hold the ad unit id and a lazily fetched device event
 * emitter.
 */
package com.flipkart.admob_react_native.rewardedad;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.flipkart.admob_react_native.FkAdSdk;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import rewardedads.RewardedAdEventListener;
import rewardedads.RewardedAdLoadListener;

public class RewardedAdModule extends BaseNativeModule {

    /**
     * Name passed to BaseNativeModule as this module's name.
     */
    public static String MODULE_NAME = "RewardedAdModule";
    /**
     * Shared by all bridge methods, so one RewardedAdManager serves every ad unit id.
     */
    RewardedAdManager adManager;
    private DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;

    public RewardedAdModule(ReactApplicationContext reactContext, Context applicationContext) {
        super(reactContext, applicationContext, MODULE_NAME);
        this.adManager = new RewardedAdManager(FkAdSdk.INSTANCE);
    }

    /**
     * Rejects the promise with an IllegalStateException and returns null when no Activity is
     * attached. Callers must return immediately on null so the promise is not settled twice.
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
     * Fetched once from the React context and then reused by every listener created in this
     * module.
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
        activity.runOnUiThread(() -> {
            // Runs on the UI thread and resolves with the manager's answer for this ad unit id.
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
            // The manager answers through a callback: true resolves with true, and false rejects
            // with a fixed "Rewarded Ads not supported" message. The callback must return a value,
            // so it returns null.
            adManager.isAdSupported(activity, (isLoaded) -> {
                if (isLoaded) {
                    promise.resolve(true);
                } else {
                    promise.reject("Rewarded Ads not supported", new Exception("Rewarded Ads not supported"));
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
            // Receives the application-level React context rather than the Activity that was
            // checked above. The load listener carries the ad unit id and the emitter.
            adManager.loadAd(
                    getReactApplicationContext(),
                    adUnitId,
                    new RewardedAdLoadListener(adUnitId, getEventEmitter())
            );
        });
        // This call sits outside the posted runnable, so the promise resolves right after posting,
        // before adManager.loadAd has run on the UI thread.
        promise.resolve(true);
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
            try {
                // A new RewardedAdEventListener is created for each show, so events from this
                // showing carry this ad unit id. An exception thrown here is turned into a
                // rejection with the message "Failed to show ad ".
                adManager.showAd(adUnitId, activity, new RewardedAdEventListener(adUnitId, getEventEmitter()));
            } catch (Exception e) {
                promise.reject("Failed to show ad ", e);
            }
            promise.resolve(true);
        });
    }
}
