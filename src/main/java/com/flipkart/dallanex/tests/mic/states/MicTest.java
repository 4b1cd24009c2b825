/*
 * Microphone test named MIC whose start hands control to the permission check state.
 */
package com.flipkart.dallanex.tests.mic.states;

import com.flipkart.dallanex.tests.HardwareTest;

public class MicTest extends HardwareTest {

    public MicTest() {
        super("MIC");
    }

    @Override
    public void startImpl() {
        execute(new MicPermissionCheckState());
    }
}
