/*
 * Entry state of the proximity test. It moves on to the analyzer state only when the package
 * manager reports the proximity sensor feature, and otherwise fails with HARDWARE_ABSENT.
 */
package com.flipkart.dallanex.tests.proximity.states;

import android.content.pm.PackageManager;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

class ProximitySensorCheckState implements State2 {
    @Override
    public void handle(HardwareTest testContext) {
        if (testContext.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)) {
            testContext.execute(new ProximityAnalyzerState());
        } else {
            testContext.testFailed("HARDWARE_ABSENT");
        }
    }
}
