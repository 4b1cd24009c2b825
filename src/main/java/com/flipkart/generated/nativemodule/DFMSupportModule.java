/*
 * Creates the wrapped module of the same simple name from both contexts and stores it in the
 * inherited nativeModule field; no bridge methods are declared here, so this class forwards
 * nothing itself.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class DFMSupportModule extends
        BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.DFMSupportModule> {

    public DFMSupportModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext);
        this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.DFMSupportModule(reactApplicationContext, context);
    }

}
