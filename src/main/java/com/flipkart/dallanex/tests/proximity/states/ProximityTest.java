/*
 * Proximity test named PROXIMITY_SENSOR whose start hands control to the sensor feature check.
 */
package com.flipkart.dallanex.tests.proximity.states;

import com.flipkart.dallanex.tests.HardwareTest;

public class ProximityTest extends HardwareTest {

    public ProximityTest() {
        super("PROXIMITY_SENSOR");
    }

    @Override
    public void startImpl() {
        execute(new ProximitySensorCheckState());
    }
}
