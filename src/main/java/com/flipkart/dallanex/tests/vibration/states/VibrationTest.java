/*
 * Vibration test named VIBRATION whose start hands control to the hardware presence check.
 */
package com.flipkart.dallanex.tests.vibration.states;

import com.flipkart.dallanex.tests.HardwareTest;

public class VibrationTest extends HardwareTest {

    public VibrationTest() {
        super("VIBRATION");
    }

    @Override
    public void startImpl() {
        execute(new VibrationHardwareCheckState());
    }
}
