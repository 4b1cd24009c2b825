/*
 * Bridge module that passes getName and getConstants to a wrapped BaseNativeModule; subclasses
 * must set nativeModule before the bridge calls either method, because neither checks it for null.
 */
package com.flipkart.reacthelpersdk.implementable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.Map;

public class BaseNativeModuleWrapper<T extends BaseNativeModule> extends ReactContextBaseJavaModule {

    protected T nativeModule;

    public BaseNativeModuleWrapper(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        return this.nativeModule.getConstants();
    }

    @Override
    public String getName() {
        return nativeModule.getName();
    }
}
