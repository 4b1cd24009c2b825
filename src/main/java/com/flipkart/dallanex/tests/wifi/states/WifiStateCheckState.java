/*
 * If Wi-Fi is already on, the connection is checked directly. If it is off, the permission check
 * decides how Wi-Fi gets enabled.
 */
package com.flipkart.dallanex.tests.wifi.states;

import app.wifi.WifiUtils;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

class WifiStateCheckState implements State2 {
    @Override public void handle(HardwareTest test) {
        if (!WifiUtils.isWifiEnabled(test.getContext())) {
            test.execute(new WifiPermissionCheckState());
        } else {
            test.execute(new WifiConnectionCheckState());
        }
    }
}
