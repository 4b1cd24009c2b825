/*
 * Receives the fine location permission outcome. If granted, it continues to the GPS enabled
 * check; if denied, it fails with PERMISSION_DENIED.
 */
package com.flipkart.dallanex.tests.location.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

public class GpsPermissionResultState extends ResultState {

    @Override
    protected void handleFailure(HardwareTest test) {
        test.testFailed("PERMISSION_DENIED");
    }

    @Override
    protected void handleSuccess(HardwareTest test) {
        test.execute(new GpsEnabledCheckState());
    }
}
