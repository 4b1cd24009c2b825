/*
 * If GPS is already enabled, the test goes on to the location mode check. Otherwise it waits in a
 * state that checks again once continued.
 */
package com.flipkart.dallanex.tests.location.states;

import location.LocationHardware;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class GpsEnabledCheckState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        if (LocationHardware.isGpsEnabled(test.getContext())) {
            test.execute(new LocationModeState());
        } else {
            test.execute(new GpsEnabledState());
        }
    }
}
