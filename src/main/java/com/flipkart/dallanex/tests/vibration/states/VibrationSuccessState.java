/*
 * Overrides only the success path, which continues to the permission check; failure handling stays
 * with ResultState.
 */
package com.flipkart.dallanex.tests.vibration.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

public class VibrationSuccessState extends ResultState {

    @Override
    protected void handleSuccess(HardwareTest testContext) {
        testContext.execute(new VibrationPermissionCheckState());
    }
}
