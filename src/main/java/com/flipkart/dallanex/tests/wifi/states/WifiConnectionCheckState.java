/*
 * Passes the test at once if Wi-Fi is on and connected; otherwise it tries to prove the radio
 * works through the location check and a scan.
 */
package com.flipkart.dallanex.tests.wifi.states;

import app.wifi.WifiUtils;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class WifiConnectionCheckState implements State2 {
    @Override public void handle(HardwareTest test) {
        if (WifiUtils.checkWifiOnAndConnected(test.getContext())) {
            test.testPassed();
        } else {
            test.execute(new LocationPermissionCheckState());
        }
    }
}
