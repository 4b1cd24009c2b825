/*
 * Reached when Wi-Fi is off. Without CHANGE_WIFI_STATE the app cannot switch Wi-Fi on, so the test
 * waits in WifiEnabledCheckState. With that permission, EnableWifiState turns the radio on.
 */
package com.flipkart.dallanex.tests.wifi.states;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

class WifiPermissionCheckState implements State2 {
    @Override public void handle(HardwareTest test) {
        if (ContextCompat.checkSelfPermission(test.getContext(), Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            test.execute(new WifiEnabledCheckState());
        } else {
            test.execute(new EnableWifiState());
        }
    }
}
