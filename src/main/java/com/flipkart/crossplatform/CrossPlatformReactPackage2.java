/*
 * A React Native package built on MainReactPackage that can be passed as a
 * CrossPlatformReactPackage; its createNativeModules returns null.
 */
package com.flipkart.crossplatform;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.shell.MainReactPackage;

import java.util.List;

public class CrossPlatformReactPackage2 extends MainReactPackage implements CrossPlatformReactPackage {
    @Override
    public List<NativeModule> createNativeModules(Context reactContext) {
        return null;
    }
}
