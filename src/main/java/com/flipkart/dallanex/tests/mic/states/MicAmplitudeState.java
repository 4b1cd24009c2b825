/*
 * Runs the microphone amplitude check as the last mic state. handle stores the test context and
 * passes a callback to MicTester.checkAmplitude, and the callback's result goes through
 * continueTest to pass or fail the test.
 */
package com.flipkart.dallanex.tests.mic.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

import app.audio.MicTester;

public class MicAmplitudeState implements State2 {


    private HardwareTest testContext;

    /**
     * Uses the context saved by handle, so it must only run after handle has started the check.
     */
    public void continueTest(boolean isSuccess) {
        if (isSuccess) {
            testContext.testPassed();
        } else {
            testContext.testFailed("TEST_FAILED");

        }
    }

    @Override
    public void handle(HardwareTest testContext) {
        this.testContext = testContext;
        MicTester.checkAmplitude(new MicTester.MicTestCallback() {
            @Override
            public void onMicTestCompleted(boolean isSuccess) {
                MicAmplitudeState.this.continueTest(isSuccess);
            }
        });
    }
}
