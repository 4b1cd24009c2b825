/*
 * Decides whether the mic test may record: without RECORD_AUDIO the test moves to the denied
 * state, otherwise straight to the amplitude check.
 */
package com.flipkart.dallanex.tests.mic.states;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class MicPermissionCheckState implements State2 {

    @Override
    public void handle(HardwareTest testContext) {
        // Before API 23 (M) permissions are granted at install time, so on older devices the
        // runtime check is skipped.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && (ContextCompat.checkSelfPermission(testContext.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            testContext.execute(new MicPermissionDeniedState());
        } else {
            testContext.execute(new MicAmplitudeState());
        }
    }
}
