/*
 * Rear camera test reported as REAR_CAMERA. Both start and reset begin at the back camera presence
 * check.
 */
package com.flipkart.dallanex.tests.camera.states;

import com.flipkart.dallanex.tests.HardwareTest;

public class RearCameraTest extends HardwareTest {

    public RearCameraTest() {
        super("REAR_CAMERA");
    }

    @Override
    public void startImpl() {
        execute(new RearCameraPresenceState());
    }
}
