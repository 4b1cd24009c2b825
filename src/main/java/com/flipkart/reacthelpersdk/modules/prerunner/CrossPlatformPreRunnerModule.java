/*
 * Native module registered as "PreRunnerModule" that asks a VMManager, found through
 * DependencyLocator, to pre-run a named VM with default view params built for the current
 * activity. An empty name, an activity that isAlive rejects, or a missing VMManager each turn the
 * call into a silent no-op.
 */
package com.flipkart.reacthelpersdk.modules.prerunner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.crossplatform.CrossPlatformViewParams;
import com.flipkart.crossplatform.VMManager;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

import app.manager.DependencyLocator;

public class CrossPlatformPreRunnerModule extends BaseNativeModule {
    private static final int DEFAULT_LIFETIME_UNITS = 3;

    public CrossPlatformPreRunnerModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "PreRunnerModule");
    }

    /**
     * Convenience entry that passes the default of 3 lifetime units.
     */
    public void preRunVM(String vmName) {
        preRunVMForUnitTime(vmName, DEFAULT_LIFETIME_UNITS);
    }

    public void preRunVMForUnitTime(String vmName, int lifetimeUnits) {
        if (!TextUtils.isEmpty(vmName)) {
            Activity activity = getActivity();
            if (isAlive(activity)) {
                // The params are built against the activity, which is why the activity is fetched
                // and checked before anything else.
                CrossPlatformViewParams params = CrossPlatformViewParams.getDefaultCPViewParams(vmName, activity);
                DependencyLocator<VMManager> locator = new DependencyLocator<>(activity, VMManager.class);
                VMManager vmManager = locator.find();
                if (vmManager != null) {
                    vmManager.prerunVM(params, null);
                }
            }
        }
    }

    public void markInstanceReady() {

    }
}
