// Stand-in for React Native 0.60's ExceptionsManagerModule: reported JS exceptions are logged (no JS runs here).
package com.facebook.react.modules.core;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;

public class ExceptionsManagerModule extends ReactContextBaseJavaModule {
    public ExceptionsManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ExceptionsManager";
    }

    public void reportFatalException(String title, ReadableArray details, int exceptionId) {
        Log.e("ReactNativeJS", title + ", stack: " + details);
    }
}
