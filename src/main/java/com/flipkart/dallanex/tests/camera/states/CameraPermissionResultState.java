/*
 * Waits for the camera permission outcome. If granted, it moves to a result state that awaits the
 * camera's signal; if denied, it fails with PERMISSION_DENIED.
 */
package com.flipkart.dallanex.tests.camera.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

public class CameraPermissionResultState extends ResultState {

    @Override
    protected void handleFailure(HardwareTest test) {
        test.testFailed("PERMISSION_DENIED");
    }

    @Override
    protected void handleSuccess(HardwareTest test) {
        test.execute(new CameraResultState());
    }

}
