/*
 * Ends the camera test with the signal given to continueTest: true passes the test and false fails
 * it with TEST_FAILED.
 */
package com.flipkart.dallanex.tests.camera.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

public class CameraResultState extends ResultState {

    @Override
    protected void handleFailure(HardwareTest test) {
        test.testFailed("TEST_FAILED");
    }

    @Override
    protected void handleSuccess(HardwareTest test) {
        test.testPassed();
    }

}
