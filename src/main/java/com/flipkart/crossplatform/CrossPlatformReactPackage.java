/*
 * Extends ReactPackage with a createNativeModules overload that takes a plain Context instead of a
 * ReactApplicationContext. The other two methods restate ReactPackage's own signatures.
 */
package com.flipkart.crossplatform;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * This interface represents an extended ReactPackage class(used in react native)
 */

public interface CrossPlatformReactPackage extends ReactPackage {
    @Override
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<NativeModule> createNativeModules(Context appContext);

    @Override
    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}
