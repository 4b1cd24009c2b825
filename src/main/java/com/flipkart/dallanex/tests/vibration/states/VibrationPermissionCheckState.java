/*
 * Checks the VIBRATE permission before vibrating. When it is missing the test moves to the denied
 * state, otherwise it starts the vibration run.
 */
package com.flipkart.dallanex.tests.vibration.states;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class VibrationPermissionCheckState implements State2 {

    @Override
    public void handle(HardwareTest testContext) {
        // Before API 23 (M) permissions are granted at install time, so the runtime check applies
        // only on newer devices.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && (ContextCompat.checkSelfPermission(testContext.getContext(), Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED)) {
            testContext.execute(new VibrationPermissionDeniedState());
        } else {
            testContext.execute(new VibrationStartState());
        }

    }
}
