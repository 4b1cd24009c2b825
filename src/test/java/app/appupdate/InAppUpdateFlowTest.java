package app.appupdate;

import static org.junit.Assert.assertEquals;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/** The home page's update check goes through the app's store to the update manager; with no update available (Play Core stand-in) no prompt is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "app.appupdate"})
public class InAppUpdateFlowTest {

    @Test
    public void checkingForAnUpdateFindsNoneAndShowsNoPrompt() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = false; // a later launch: the first opens the language page
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), null);
            InAppUpdateManager manager = InAppUpdateManager.Companion.getInstance();
            manager.setUpdateInfo(null);
            home.startInAppUpdate();
            StartApp.settle(RuntimeEnvironment.getApplication(), home);
            // the check reached the store's update manager and came back "not available"
            assertEquals(AppUpdateInfo.UPDATE_NOT_AVAILABLE, manager.getUpdateInfo().updateAvailability());
            assertEquals(0, AppPreferences.instance().getAppUpgradePromptShownCount());
        } finally {
            server.stop();
        }
    }
}
