/*
 * Entry step of the Bluetooth test. If the helper reports the hardware present, it moves on to the
 * permission check; otherwise it fails with HARDWARE_ABSENT.
 */
package com.flipkart.dallanex.tests.bluetooth.states;

import bluetooth.BluetoothHelper;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class BluetoothPresenceState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        if (BluetoothHelper.isHardwarePresent(test.getContext())) {
            test.execute(new BluetoothPermissionState());
        } else {
            test.testFailed("HARDWARE_ABSENT");
        }
    }
}
