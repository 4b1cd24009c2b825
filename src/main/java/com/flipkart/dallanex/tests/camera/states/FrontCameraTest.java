/*
 * Front camera test reported as FRONT_CAMERA. Both start and reset begin at the front camera
 * presence check.
 */
package com.flipkart.dallanex.tests.camera.states;

import com.flipkart.dallanex.tests.HardwareTest;

public class FrontCameraTest extends HardwareTest {

    public FrontCameraTest() {
        super("FRONT_CAMERA");
    }

    @Override
    public void startImpl() {
        execute(new FrontCameraPresenceState());
    }
}
