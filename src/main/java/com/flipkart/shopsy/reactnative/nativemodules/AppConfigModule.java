/*
 * Answers JavaScript queries for app configuration, A/B experiment values and the signed-in user's
 * account details, and forwards user-state and A/B tracking requests. Most getters fetch one
 * object from the application's config manager and serialize it with the JsonUtils2 serializer.
 * They resolve the promise with that string, or with null when the object is absent. Methods
 * without a promise return nothing to JavaScript, and the two user-state methods act only on a
 * live HomeFragmentHolderActivity.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.flipkart.android.configmodel.AppGlobalConfig;
import com.flipkart.android.configmodel.AudioConfig;
import com.flipkart.android.configmodel.CollectionsConfig;
import com.flipkart.android.configmodel.IntSetting;
import com.flipkart.android.configmodel.PlayerConfig;
import com.flipkart.android.configmodel.StyleTypeConfigs;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AbExperimentUtils;
import com.flipkart.shopsy.utils.StringUtils;

import app.serialization.provider.JsonUtils2;
import app.crash.CrashLogger;
import reactnative.ReactNativeConfig;

import abtest.AbEventTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigModule extends BaseNativeModule {

    public AppConfigModule(ReactApplicationContext reactContext, Context applicationContext) {
        super(reactContext, applicationContext, "AppConfigModule");
    }

    public void getAppConfigDocument(String key, Promise promise) {
        // Resolves whatever the preference manager holds for the given node key, without
        // serializing it.
        promise.resolve(FlipkartApplication.getConfigManager().getAppConfigPreferenceManager().getAppConfigWithForNode(key));
    }

    public void getUserAccountInfo(Promise promise) {
        try {
            JSONObject userMap = new JSONObject();
            SessionManager mgr = FlipkartApplication.getSessionManager();
            userMap.put("userEmail", mgr.getUserEmail());
            // Unlike the other session lookups, getUserDisplayName needs the module context.
            userMap.put("userName", mgr.getUserDisplayName(getContext()));
            String mobile = mgr.getUserMobile();
            // Falls back to the last login mobile when the current one is null or empty; for
            // example, an empty string yields the last login number.
            if (StringUtils.isNullOrEmpty(mobile)) {
                userMap.put("userContactNumber", mgr.getLastLoginMobile());
            } else {
                userMap.put("userContactNumber", mobile);
            }
            promise.resolve(userMap.toString());
        } catch (JSONException jsonException) {
            // A JSON error resolves null rather than rejecting, so callers see the same result as
            // for missing data.
            promise.resolve(null);
        }

    }

    public void getValueFromAB(String key, Promise promise) {
        // Returns the value for a single key and, unlike getAllValuesFromAB, never consults the v2
        // map.
        promise.resolve(AbExperimentUtils.getValueFromAb(key));
    }



    public void isFeatureEnabledInAB(String key, Promise promise) {
        promise.resolve(FlipkartApplication.getConfigManager().isFeatureEnabled(key));
    }

    public void getAllValuesFromAB(ReadableArray keysArray, Promise promise) {
        // Null or empty input resolves null instead of an empty object.
        if (keysArray == null || keysArray.size() == 0) {
            promise.resolve(null);
            return;
        }
        Map<String, Object> valuesMap = new HashMap<>();
        ReactNativeConfig config = FlipkartApplication.getConfigManager().getReactNativeConfig();
        // When the React Native config is missing, every v2 lookup yields null.
        Map<String, String> abv2Map = config != null ? config.abV2Values : null;
        try {
            for (int index = 0; index < keysArray.size(); index++) {
                String key = keysArray.getString(index);
                if (key != null) {
                    Object value = abv2Map != null ? abv2Map.get(key) : null;
                    // A non-null v1 value overrides the v2 one: with v2 "a" and v1 null the key
                    // maps to "a", and with v1 "b" it maps to "b".
                    String abV1Value = AbExperimentUtils.getValueFromAb(key);
                    if (abV1Value != null) {
                        value = abV1Value;
                    }
                    // Keys with no value in either source are still put with null, while null keys
                    // are skipped.
                    valuesMap.put(key, value);
                }
            }
            // The Object cast selects the serializer's Object overload for the map.
            promise.resolve(JsonUtils2.getSerializer(getContext()).serialize((Object) valuesMap));
        }catch (Throwable e){
            // Any Throwable is logged to the crash logger, and the promise is rejected with a
            // fixed code and message, so the cause stays on the native side.
            CrashLogger.logException(e,"AppConfigModule: Error in getAllValuesFromAB");
            promise.reject("Error","AppConfigModule: Error in getAllValuesFromAB");
        }

    }

    public void fireUserState() {
        Activity currentActivity = getActivity();
        // Always requests a refreshed user state, whereas fireUserStateNoRefresh passes the
        // caller's flag instead.
        if (isAlive(currentActivity) && currentActivity instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) currentActivity).getUserState(true);
        }
    }

    public void fireUserStateNoRefresh(boolean refreshRequired) {
        Activity currentActivity = getActivity();
        // isAlive is checked before the type, so a null or dead activity is skipped either way.
        if (isAlive(currentActivity) && currentActivity instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) currentActivity).getUserState(refreshRequired);
        }
    }

    public void getReactNativeConfig(Promise promise) {
        ReactNativeConfig appConfig = FlipkartApplication.getConfigManager().getReactNativeConfig();
        promise.resolve(appConfig == null ? null : JsonUtils2.getSerializer(getContext()).serialize(appConfig));
    }

    public void getAddToCollectionsAction(Promise promise) {
        CollectionsConfig collectionsConfig = FlipkartApplication.getConfigManager().getCollectionsConfig();
        // Also resolves null when the config exists but has no addToCollectionsAction, and
        // serializes only that field.
        promise.resolve(collectionsConfig == null || collectionsConfig.addToCollectionsAction == null ? null : JsonUtils2.getSerializer(getContext()).serialize(collectionsConfig.addToCollectionsAction));
    }

    public void getVideoPlayConfig(Promise promise) {
        IntSetting videoPlayConfig = FlipkartApplication.getConfigManager().getVideoPlayConfig();
        promise.resolve(videoPlayConfig == null ? null : JsonUtils2.getSerializer(getContext()).serialize(videoPlayConfig));
    }

    public void getVideoDownloadConfig(Promise promise) {
        IntSetting videoDownloadConfig = FlipkartApplication.getConfigManager().getVideoDownloadConfig();
        promise.resolve(videoDownloadConfig == null ? null : JsonUtils2.getSerializer(getContext()).serialize(videoDownloadConfig));
    }

    public void getVideoSourcePriorityMap(Promise promise) {
        Map<String, Integer> videoSourcePriorityMap = FlipkartApplication.getConfigManager().getVideoSourcePriorityMap();
        promise.resolve(videoSourcePriorityMap == null ? null : JsonUtils2.getSerializer(getContext()).serialize((Object) videoSourcePriorityMap));
    }


    public void trackAB(String key) {
        // Does nothing unless client-side ABv2 events are enabled; when they are, the key's info
        // is looked up and tracked.
        if (FlipkartApplication.getConfigManager().isEnableClientABv2Event()) {
            // v2 ab handling (client side)
            AbEventTracker.INSTANCE.trackABEvent(AbExperimentUtils.getInfoForAb(key));
        }
    }

    public void getShopsyConfig(Promise promise) {
        AppGlobalConfig shopsyConfig = FlipkartApplication.getConfigManager().getShopsyConfig();
        promise.resolve(shopsyConfig == null ? null : JsonUtils2.getSerializer(getContext()).serialize(shopsyConfig));
    }

    public void getStyleConfigForType(String styleType, Promise promise) {
        StyleTypeConfigs styleTypeConfigs = FlipkartApplication.getConfigManager().getStyleConfig();
        // Serializes only the entry for styleType from the config's map.
        promise.resolve(styleTypeConfigs == null ? null : JsonUtils2.getSerializer(getContext()).serialize(styleTypeConfigs.styleTypeConfigs.get(styleType)));
    }

    public void getAudioConfig(Promise promise) {
        AudioConfig audioConfig = FlipkartApplication.getConfigManager().getAudioConfig();
        promise.resolve(audioConfig == null ? null : JsonUtils2.getSerializer(getContext()).serialize(audioConfig));
    }

    public void getVideoConfig(Promise promise) {
        PlayerConfig videoConfig = FlipkartApplication.getConfigManager().getVideoConfig();
        promise.resolve(videoConfig == null ? null : JsonUtils2.getSerializer(getContext()).serialize(videoConfig));
    }
}
