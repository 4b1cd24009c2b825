// Stand-in for React Native 0.60's ExceptionsManagerModule: a fatal JS exception is thrown as a Java exception.
package com.facebook.react.modules.core;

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
        throw new RuntimeException(title + ", stack: " + details);
    }
}
