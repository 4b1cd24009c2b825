// Stands in for the native module of the Branch React Native SDK (npm react-native-branch), kept by the
// app beside its TtlCache in this package; the first commit lacks the module itself. Plain stand-in:
// the Branch SDK here is a stand-in whose sessions carry no referral data, so the module offers no methods.
package com.flipkart.shopsy.reactnative.nativemodules.BranchModule;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNBranchModule extends ReactContextBaseJavaModule {

    public RNBranchModule(ReactApplicationContext reactContext, Activity activity) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNBranch";
    }
}
