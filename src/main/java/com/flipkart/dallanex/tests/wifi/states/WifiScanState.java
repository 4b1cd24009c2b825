/*
 * Starts a Wi-Fi scan and reports its outcome to the test through the scan callback. A scan that
 * cannot start fails the test at once with the same TEST_FAILED reason.
 */
package com.flipkart.dallanex.tests.wifi.states;

import app.wifi.WifiUtils;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class WifiScanState implements State2, WifiUtils.ScanCallback {

    /**
     * Kept from handle because onTestFinished arrives later and gets no test argument.
     */
    private HardwareTest test;

    @Override public void handle(HardwareTest test) {
        this.test = test;
        boolean scanInitiated = WifiUtils.startWifiScan(test.getContext(), this);
        if (!scanInitiated) {
            test.testFailed("TEST_FAILED");
        }
    }

    @Override public void onTestFinished(boolean testPassed) {
        if (testPassed) {
            test.testPassed();
        } else {
            test.testFailed("TEST_FAILED");
        }
    }
}
