/*
 * Entry step of the front camera test. If a front camera is present, it moves to the shared
 * permission check; otherwise it fails with HARDWARE_ABSENT.
 */
package com.flipkart.dallanex.tests.camera.states;

import app.camera.CameraTestHelper;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class FrontCameraPresenceState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        if (CameraTestHelper.isFrontCameraPresent(test.getContext())) {
            test.execute(new CameraPermissionState());
        } else {
            test.testFailed("HARDWARE_ABSENT");
        }
    }
}
