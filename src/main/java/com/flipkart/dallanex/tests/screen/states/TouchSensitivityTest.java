package com.flipkart.dallanex.tests.screen.states;

import com.flipkart.dallanex.tests.HardwareTest;

/**
 * Touch test, reported as "TOUCH_SENSITIVITY". It goes straight to the result state.
 */
public class TouchSensitivityTest extends HardwareTest {

    public TouchSensitivityTest() {
        super("TOUCH_SENSITIVITY");
    }

    @Override
    public void startImpl() {
        execute(new TouchResultState());
    }
}
