/*
 * Last Bluetooth step, which schedules no further state. It passes when the helper reports the
 * hardware working and otherwise fails with TEST_FAILED.
 */
package com.flipkart.dallanex.tests.bluetooth.states;

import bluetooth.BluetoothHelper;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class BluetoothWorkingState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        if(BluetoothHelper.isHardwareWorking(test.getContext())) {
            test.testPassed();
        } else {
            test.testFailed("TEST_FAILED");
        }
    }
}
