package com.flipkart.dallanex.tests.screen.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

/**
 * Success passes the test directly, and failure reports TEST_FAILED.
 */
public class TouchResultState extends ResultState {

    @Override
    protected void handleSuccess(HardwareTest testContext) {
        testContext.testPassed();
    }

    @Override
    protected void handleFailure(HardwareTest testContext) {
        testContext.testFailed("TEST_FAILED");

    }
}
