/*
 * GPS test reported as GPS. Both start and reset begin at the hardware presence check.
 */
package com.flipkart.dallanex.tests.location.states;

import com.flipkart.dallanex.tests.HardwareTest;

public class GpsTest extends HardwareTest {

    public GpsTest() {
        super("GPS");
    }

    @Override
    public void startImpl() {
        execute(new GpsHardwarePresenceState());
    }

}
