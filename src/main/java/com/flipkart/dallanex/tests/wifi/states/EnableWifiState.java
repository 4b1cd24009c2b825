/*
 * Turns Wi-Fi on, then waits 2000 ms before handing the test to the connection check, so the radio
 * has time to come up first.
 */
package com.flipkart.dallanex.tests.wifi.states;

import android.os.Handler;

import app.wifi.WifiUtils;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

class EnableWifiState implements State2 {
    @Override public void handle(final HardwareTest test) {
        WifiUtils.enableWifi(test.getContext());
        // Handler() binds to the calling thread's Looper, so handle must run on a thread that has
        // one.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                test.execute(new WifiConnectionCheckState());
            }
        }, 2000);

    }
}
