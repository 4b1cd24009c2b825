/*
 * Decides whether the Wi-Fi scan can start at once or must first go through the location
 * permission step, depending on whether fine location access is granted.
 */
package com.flipkart.dallanex.tests.wifi.states;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class LocationPermissionCheckState implements State2 {
    @Override public void handle(HardwareTest test) {
        // Below API 23 permissions are granted at install time, so the runtime check is skipped
        // and the scan starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(test.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                test.execute(new LocationPermissionState());
                return;
            }
        }
        test.execute(new WifiScanState());
    }
}
