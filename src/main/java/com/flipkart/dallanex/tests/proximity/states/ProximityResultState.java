/*
 * Resolves the proximity outcome after the wait times out: success restarts from a fresh analyzer,
 * failure ends the test as SKIPPED.
 */
package com.flipkart.dallanex.tests.proximity.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

public class ProximityResultState extends ResultState {

    @Override
    protected void handleSuccess(HardwareTest testContext) {
        testContext.execute(new ProximityAnalyzerState());
    }

    @Override
    protected void handleFailure(HardwareTest testContext) {
        testContext.testFailed("SKIPPED");
    }
}
