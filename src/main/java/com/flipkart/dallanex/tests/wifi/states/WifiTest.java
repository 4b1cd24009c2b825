/*
 * Wi-Fi hardware test under the name WIFI. It starts its state chain at the hardware presence
 * check.
 */
package com.flipkart.dallanex.tests.wifi.states;

import com.flipkart.dallanex.tests.HardwareTest;

public class WifiTest extends HardwareTest {

    public WifiTest() {
        super("WIFI");
    }

    @Override public void startImpl() {
        this.execute(new WifiHardwareCheckState());
    }
}
