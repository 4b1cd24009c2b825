package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.NullResultViewWidget;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.HomepageGaldeDorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** App start from the manifest's launcher activity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void laterLaunchOffersLoginThenBackOpensTheHomePage() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = false; // a later launch: the first opens the language page
            Activity screen = StartApp.run(server.baseUrl(), null);
            assertEquals(HomeFragmentHolderActivity.class, screen.getClass());
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) screen;
            assertNotNull(home.getSupportFragmentManager().findFragmentByTag("login_v4_dialog"));
            home = (HomeFragmentHolderActivity) StartApp.back(home);
            assertTrue(home.getCurrentFragment() instanceof HomepageGaldeDorFragment);
            // the home page's bundle loads from the stand-in, so no retry view stands in its place
            assertNull(StartApp.find(home.getWindow().getDecorView(), NullResultViewWidget.class));
        } finally {
            server.stop();
        }
    }
}
