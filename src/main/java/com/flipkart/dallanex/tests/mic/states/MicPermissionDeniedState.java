/*
 * Resolves a missing microphone permission: success continues to the amplitude check, failure ends
 * the test with PERMISSION_DENIED.
 */
package com.flipkart.dallanex.tests.mic.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

public class MicPermissionDeniedState extends ResultState {

    @Override
    protected void handleSuccess(HardwareTest testContext) {
        testContext.execute(new MicAmplitudeState());
    }

    @Override
    protected void handleFailure(HardwareTest testContext) {
        testContext.testFailed("PERMISSION_DENIED");
    }
}
