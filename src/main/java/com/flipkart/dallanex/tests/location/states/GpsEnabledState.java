/*
 * Runs once the state has been entered and continueTest called. It reads the GPS setting again,
 * then continues to the location mode check or fails with HARDWARE_DISABLED.
 */
package com.flipkart.dallanex.tests.location.states;

import location.LocationHardware;
import com.flipkart.dallanex.tests.ContinuableState;
import com.flipkart.dallanex.tests.HardwareTest;

public class GpsEnabledState extends ContinuableState {

    @Override
    protected void takeAction(HardwareTest test) {
        if (LocationHardware.isGpsEnabled(test.getContext())) {
            test.execute(new LocationModeState());
        } else {
            test.testFailed("HARDWARE_DISABLED");
        }
    }
}
