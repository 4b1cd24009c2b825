/*
 * Writes a blockedAppVersions list into the app's config manager and checks what it blocks. When
 * the running version name is listed, setting up the home activity starts BlockActivity, and
 * pressing that screen's store button leaves it open. AppUiUtils.checkAppBlocking returns true
 * only once the list contains the current version name.
 */
package com.flipkart.shopsy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A version the config blocks opens the block screen instead of the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init"})
public class BlockActivityTest {

    private static void blockVersions(String names) {
        Application app = RuntimeEnvironment.getApplication();
        // The argument is pasted into the JSON as it stands, so callers pass a complete array
        // literal with quoted names.
        FlipkartApplication.getConfigManager().update(null, JsonParser.parseString("{\"blockedAppVersions\": " + names + "}"), app);
    }

    @Test
    public void aBlockedVersionOpensTheBlockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        blockVersions("[\"" + AppPreferences.instance().getAppVersionName() + "\"]");
        // Setting up the home activity runs the check. The next started activity shows it handed
        // off to BlockActivity.
        Robolectric.buildActivity(HomeFragmentHolderActivity.class).setup();
        assertEquals(BlockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        BlockActivity block = Robolectric.buildActivity(BlockActivity.class).setup().get();
        block.findViewById(R.id.gotoPlayStore).performClick();
        // Pressing the store button leaves the block screen open.
        assertFalse(block.isFinishing());
    }

    @Test
    public void onlyAListedVersionIsBlocked() {
        blockVersions("[\"0.0.1\"]");
        // Only another version, 0.0.1, is listed, so the running version is not blocked.
        assertFalse(AppUiUtils.checkAppBlocking());
        blockVersions("[\"0.0.1\", \"" + AppPreferences.instance().getAppVersionName() + "\"]");
        assertTrue(AppUiUtils.checkAppBlocking());
    }
}
