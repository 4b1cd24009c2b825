/*
 * Bridges typed reads and writes of AppPreferences keys to React Native. Each read resolves its
 * promise at once with whatever AppPreferences returns for the key. Each write opens an editor,
 * puts one value, applies it and returns nothing to the caller.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.config.AppPreferences;

public class FlipkartPreferencesModule extends BaseNativeModule {

    public FlipkartPreferencesModule(ReactApplicationContext reactContext, Context appContext) {
        super(reactContext, appContext, "FlipkartPreferencesModule");
    }

    public void getBooleanAsync(String key, Promise promise) {
        promise.resolve(AppPreferences.instance().getBoolean(key));
    }

    public void getDoubleAsync(String key, Promise promise) {
        // Doubles are read back from float storage, so a value written through putDouble returns
        // with float precision; for example, 0.1 comes back as about 0.10000000149.
        promise.resolve(AppPreferences.instance().getFloat(key));
    }

    public void getIntAsync(String key, Promise promise) {
        promise.resolve(AppPreferences.instance().getInt(key));
    }

    public void getStringAsync(String key, Promise promise) {
        promise.resolve(AppPreferences.instance().getString(key));
    }

    public void putBoolean(String key, boolean value) {
        AppPreferences.instance().edit().putBoolean(key, value).apply();
    }

    /**
     * Narrowing to float keeps only about seven significant digits, and doubles beyond float range
     * become infinity.
     */
    public void putDouble(String key, double value) {
        // No Double only Float
        AppPreferences.instance().edit().putFloat(key, (float) value).apply();
    }

    public void putInt(String key, int value) {
        AppPreferences.instance().edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        AppPreferences.instance().edit().putString(key, value).apply();
    }

}
