/*
 * Moves on to the Wi-Fi scan when the permission result succeeds, or ends the test with
 * PERMISSION_DENIED when it fails.
 */
package com.flipkart.dallanex.tests.wifi.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

public class LocationPermissionState extends ResultState {
    @Override protected void handleSuccess(HardwareTest test) {
        test.execute(new WifiScanState());
    }

    @Override protected void handleFailure(HardwareTest test) {
        test.testFailed("PERMISSION_DENIED");
    }
}
