/*
 * Reads the location mode. If it is reported high, the test starts the GPS location history check.
 * Otherwise, including when the helper returns null, it waits in the disabled state.
 */
package com.flipkart.dallanex.tests.location.states;

import location.LocationHardware;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class LocationModeState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        Boolean isSmartLocationEnabled = LocationHardware.isLocationModeHigh(test.getContext());
        if (isSmartLocationEnabled != null && isSmartLocationEnabled) {
            test.execute(new RunGpsLocationHistoryTest(test.getContext()));
        } else {
            test.execute(new LocationModeDisabledState());
        }

    }
}
