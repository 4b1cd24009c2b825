/*
 * Waits for continueTests(), which may arrive before or after handle(). Once both have happened,
 * it reads again whether Bluetooth is enabled, then either moves to the working check or fails
 * with HARDWARE_DISABLED.
 */
package com.flipkart.dallanex.tests.bluetooth.states;

import bluetooth.BluetoothHelper;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class BluetoothEnableWaitState implements State2 {

    private boolean pendingStart;
    private HardwareTest test;

    public void continueTests() {
        if (this.test == null) {
            this.pendingStart = true;
        } else {
            if(BluetoothHelper.isHardwareEnabled()) {
                this.test.execute(new BluetoothWorkingState());
            } else {
                this.test.testFailed("HARDWARE_DISABLED");
            }
        }
    }

    @Override
    public void handle(HardwareTest test) {
        this.test = test;
        if (this.pendingStart) {
            this.pendingStart = false;
            continueTests();
        }
    }

}
