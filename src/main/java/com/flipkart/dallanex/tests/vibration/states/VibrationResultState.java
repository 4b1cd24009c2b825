/*
 * Holds the value the vibration run is expected to produce. handle only stores the test context,
 * and continueTest later passes the test when the reported value matches and fails it with
 * TEST_FAILED otherwise.
 */
package com.flipkart.dallanex.tests.vibration.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class VibrationResultState implements State2 {
    private HardwareTest testContext;
    private final int expectedValue;

    public VibrationResultState(int expectedValue) {
        this.expectedValue = expectedValue;
    }

    /**
     * Must follow handle, since it uses the stored context.
     */
    public void continueTest(int finalValue) {
        if (finalValue == expectedValue) {
            testContext.testPassed();
        } else {
            testContext.testFailed("TEST_FAILED");
        }
    }

    @Override
    public void handle(HardwareTest testContext) {
        this.testContext = testContext;
    }
}
