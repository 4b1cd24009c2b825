package com.flipkart.shopsy.datahandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import user.VersionedState;

/** The user state the app fetches from the server and applies. */
@RunWith(RobolectricTestRunner.class)
public class UserStateFetcherTest {

    @Test
    public void theFetchedStateIsAppliedAndHandedOn() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            FlipkartApplication.getMAPIServiceHelper().changeBaseUrl(server.baseUrl(), false);
            List<VersionedState> received = new ArrayList<>();
            assertFalse(AppPreferences.instance().getIsDeviceRootedInfoSent());
            // the app is in Hindi after the device language changed; the server keeps English
            Application app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("AppConfigPreferences", Context.MODE_PRIVATE).edit()
                    .putString("com.flipkart.shopsy.ecom.key_vernac_config", "{\"autoAppLanguageChangeRevertNudgeEnabled\":true}").commit();
            LocaleHelper.setLocale(app, new Locale("hi"));
            LocaleHelper.setDeviceLanguageChanged(app, true);
            new UserStateFetcher() {
                @Override public void resultReceived(VersionedState state) { received.add(state); }
            }.getUserState(app);
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && received.isEmpty(); Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, received.size());
            assertEquals(0, received.get(0).versionedData.versions.cart);
            // the root status is sent until a state arrives
            assertTrue(AppPreferences.instance().getIsDeviceRootedInfoSent());
            // the server's language is taken as a change, and Hindi is kept for the revert nudge
            assertEquals("en", LocaleHelper.getSelectedLanguage(app));
            assertEquals("hi", LocaleHelper.getPrevAppLanguageForRevertNudge(app));
        } finally {
            server.stop();
        }
    }
}
