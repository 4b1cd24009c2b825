/*
 * Entry step of the GPS test. If location hardware is present, it moves to the fine location
 * permission check; otherwise it fails with HARDWARE_ABSENT.
 */
package com.flipkart.dallanex.tests.location.states;

import location.LocationHardware;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class GpsHardwarePresenceState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        if (LocationHardware.isHardwarePresent(test.getContext())) {
            test.execute(new GpsPermissionState());
        } else {
            test.testFailed("HARDWARE_ABSENT");
        }
    }
}
