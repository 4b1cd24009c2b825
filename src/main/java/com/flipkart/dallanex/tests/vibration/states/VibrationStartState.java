/*
 * Starts the vibration check. After the duration VibrationHelper gives for the returned value, it
 * moves the test to VibrationResultState carrying that value.
 */
package com.flipkart.dallanex.tests.vibration.states;

import android.os.Handler;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

import haptic.VibrationHelper;

public class VibrationStartState implements State2 {

    @Override
    public void handle(HardwareTest testContext) {
        int expectedValue = VibrationHelper.checkDevice(testContext.getContext());
        // The no-argument Handler binds to the calling thread's Looper, so handle must run on a
        // thread that has one.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                testContext.execute(new VibrationResultState(expectedValue));
            }
        }, VibrationHelper.getTimeForVibration(expectedValue));
    }
}
