/*
 * Holds the test after the location mode was not found high, until continueTest is called. That
 * call may come before or after handle(), and the mode is read again once both have happened.
 */
package com.flipkart.dallanex.tests.location.states;

import location.LocationHardware;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class LocationModeDisabledState implements State2 {

    private HardwareTest test;
    private boolean pendingContinue;

    private void checkLocationMode() {
        Boolean isSmartLocationEnabled = LocationHardware.isLocationModeHigh(test.getContext());
        // The helper returns a Boolean that may be null. Null counts as not high, so the test
        // fails with HARDWARE_DISABLED.
        if (isSmartLocationEnabled != null && isSmartLocationEnabled) {
            this.test.execute(new RunGpsLocationHistoryTest(test.getContext()));
        } else {
            this.test.testFailed("HARDWARE_DISABLED");
        }
    }

    public void continueTest() {
        if (this.test == null) {
            this.pendingContinue = true;
        } else {
            checkLocationMode();
        }
    }

    @Override
    public void handle(HardwareTest test) {
        this.test = test;
        if (this.pendingContinue) {
            checkLocationMode();
        }
    }

}
