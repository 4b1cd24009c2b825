/*
 * Entry state of the vibration test. If VibrationHelper reports vibration hardware, the test goes
 * to VibrationSuccessState; otherwise it fails with HARDWARE_ABSENT.
 */
package com.flipkart.dallanex.tests.vibration.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

import haptic.VibrationHelper;

public class VibrationHardwareCheckState implements State2 {
    @Override
    public void handle(HardwareTest testContext) {
        if (VibrationHelper.isHardwarePresent(testContext.getContext())) {
            testContext.execute(new VibrationSuccessState());
        } else {
            testContext.testFailed("HARDWARE_ABSENT");
        }
    }
}
