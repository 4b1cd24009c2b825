/*
 * First step of the Wi-Fi test: it fails with HARDWARE_ABSENT when the device has no Wi-Fi
 * hardware, and otherwise goes on to check whether Wi-Fi is enabled.
 */
package com.flipkart.dallanex.tests.wifi.states;

import app.wifi.WifiUtils;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class WifiHardwareCheckState implements State2 {
    @Override public void handle(HardwareTest test) {
        if (WifiUtils.isHardwarePresent(test.getContext())) {
            test.execute(new WifiStateCheckState());
        } else {
            test.testFailed("HARDWARE_ABSENT");
        }
    }
}
