package com.flipkart.dallanex.tests.location.states;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class GpsPermissionState implements State2 {

    @Override
    public void handle(HardwareTest test) {

        // Fine location is a runtime permission only from API 23 (M). When it is already granted,
        // it goes straight to the GPS enabled check, as a granted request does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(test.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            test.execute(new GpsPermissionResultState());
        } else {
            test.execute(new GpsEnabledCheckState());
        }
    }
}
