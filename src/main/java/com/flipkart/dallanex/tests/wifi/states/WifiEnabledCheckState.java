/*
 * Checks that Wi-Fi is on only after an outside call to continueTest. That call and handle can
 * arrive in either order, and the check runs when the second of them arrives.
 */
package com.flipkart.dallanex.tests.wifi.states;

import app.wifi.WifiUtils;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class WifiEnabledCheckState implements State2 {
    private HardwareTest test;
    /**
     * Set when continueTest comes before handle, so that handle runs the check itself.
     */
    private boolean continueRequested;

    private void checkWifiEnabled() {
        if (WifiUtils.isWifiEnabled(test.getContext())) {
            test.execute(new WifiConnectionCheckState());
        } else {
            test.testFailed("HARDWARE_DISABLED");
        }
    }

    /**
     * Called from outside the state chain; test stays null until handle has run.
     */
    public void continueTest() {
        if (test == null) {
            continueRequested = true;
        } else {
            checkWifiEnabled();
        }
    }

    @Override public void handle(HardwareTest test) {
        this.test = test;
        if (continueRequested) {
            checkWifiEnabled();
        }
    }
}
