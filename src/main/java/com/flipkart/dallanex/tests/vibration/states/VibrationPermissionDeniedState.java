/*
 * Resolves a missing vibration permission: success starts the vibration run, failure ends the test
 * with PERMISSION_DENIED.
 */
package com.flipkart.dallanex.tests.vibration.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

public class VibrationPermissionDeniedState extends ResultState {

    @Override
    protected void handleSuccess(HardwareTest testContext) {
        testContext.execute(new VibrationStartState());
    }

    @Override
    protected void handleFailure(HardwareTest testContext) {
        testContext.testFailed("PERMISSION_DENIED");
    }
}
