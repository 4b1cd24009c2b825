/*
 * Branches on whether Bluetooth is enabled. If it is, the test goes straight to the working check.
 * If not, it goes to a state that waits to be continued.
 */
package com.flipkart.dallanex.tests.bluetooth.states;

import bluetooth.BluetoothHelper;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class BluetoothCheckState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        if(BluetoothHelper.isHardwareEnabled()) {
            test.execute(new BluetoothWorkingState());
        } else {
            test.execute(new BluetoothEnableWaitState());
        }
    }
}
