/*
 * Makes the shadowed WifiManager refuse to start scans, then checks that WifiUtils.startWifiScan
 * returns false and leaves no receiver for SCAN_RESULTS_AVAILABLE_ACTION registered on the
 * Application.
 */
package app.wifi;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A scan that cannot start must not leave its results receiver registered.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiUtilsTest {

    @Test
    public void throttledScanUnregistersItsReceiver() {
        Application context = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setStartScanSucceeds(false);

        // The callback is empty; only the return value and the receiver state are checked.
        assertFalse(WifiUtils.startWifiScan(context, result -> { }));

        assertFalse(shadowOf(context).hasReceiverForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)));
    }
}
