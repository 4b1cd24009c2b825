/*
 * Bluetooth test reported as BLUETOOTH. Both start and reset begin at the presence check.
 */
package com.flipkart.dallanex.tests.bluetooth.states;

import com.flipkart.dallanex.tests.HardwareTest;

public class BluetoothTest extends HardwareTest {

    public BluetoothTest() {
        super("BLUETOOTH");
    }

    @Override
    public void startImpl() {
        execute(new BluetoothPresenceState());
    }
}
