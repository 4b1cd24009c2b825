// Stand-in for React Native 0.60's ReactContextBaseJavaModule (no JS engine).
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        // A null context gives null here, where React Native would throw.
        return reactContext == null ? null : reactContext.getCurrentActivity();
    }
}
