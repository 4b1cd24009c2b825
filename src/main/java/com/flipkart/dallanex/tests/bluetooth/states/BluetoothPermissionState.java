/*
 * Checks the Bluetooth permission only on API 23 (M) and later. If it is not granted, the test
 * waits in a result state for the outcome. Below API 23, or when it is granted, the test goes
 * straight to the enabled check.
 */
package com.flipkart.dallanex.tests.bluetooth.states;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class BluetoothPermissionState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(test.getContext(), Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            test.execute(new BluetoothPermissionResultState());
        } else {
            test.execute(new BluetoothCheckState());
        }
    }
}
