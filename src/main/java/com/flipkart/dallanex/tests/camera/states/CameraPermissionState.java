/*
 * Checks the camera permission only on API 23 (M) and later. If it is not granted, the test waits
 * in a permission result state. Below API 23, or when it is granted, the test moves straight to
 * the state that awaits the camera outcome.
 */
package com.flipkart.dallanex.tests.camera.states;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class CameraPermissionState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(test.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            test.execute(new CameraPermissionResultState());
        } else {
            test.execute(new CameraResultState());
        }
    }

}
