/*
 * Starts with no home widget action in the config manager and enqueues a user-state request to the
 * local server. It then polls the main looper for up to 10 seconds until the config manager holds
 * a home widget action. The action appearing shows that the config was fetched and stored as a
 * side effect of the user-state response.
 */
package com.flipkart.shopsy.config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network3.ResultCallback2;
import com.flipkart.shopsy.init.FlipkartApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The config the app keeps in step with the server: a response carrying a new config hash makes it fetch and store the config. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest {

    @Test
    public void aNewConfigHashFetchesAndStoresTheServersConfig() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            FlipkartApplication.getMAPIServiceHelper().changeBaseUrl(server.baseUrl(), false);
            assertNull(FlipkartApplication.getConfigManager().getHomeWidgetAction());
            // The callback ignores the state, because the test watches the config manager rather
            // than this result.
            FlipkartApplication.getMAPIHttpService().getUserState(new staterequest.UserState()).enqueue(new ResultCallback2<user.VersionedState, Object>() {
                @Override public void onSuccess(user.VersionedState state) { }
            });
            // The sleep is the loop's update step, so each pass idles the main looper first and
            // then waits 50 ms.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && FlipkartApplication.getConfigManager().getHomeWidgetAction() == null; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(FlipkartApplication.getConfigManager().getHomeWidgetAction());
        } finally {
            server.stop();
        }
    }
}
