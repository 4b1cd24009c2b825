/*
 * Starts the app against a local StandInServer and waits for the React Native bundle sync: the
 * multiWidget version must reach 1, and its folder must hold exactly one file whose text contains
 * multiWidget. The Config lists the packages that Robolectric loads through its instrumenting
 * class loader for this test class.
 */
package app.reactnative.bundles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.flipkart.shopsy.config.AppPreferences;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/** The start syncs the React Native bundles: the server's multiWidget bundle is downloaded, checked and recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "app.reactnative.bundles"})
public class BundleSyncTest {

    @Test
    public void theStartDownloadsTheServersMultiWidgetBundle() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = false; // a later launch: the first opens the language page
            // Launches the app on the server's base URL with null as the second argument; the loop
            // below polls for the sync's result.
            StartApp.run(server.baseUrl(), null);
            Application app = RuntimeEnvironment.getApplication();
            File folder = new File(app.getFilesDir(), "binaryfiles/multiWidget");
            // Polls every 50 ms for up to 10 s. The cached multiWidget version is reset to null on
            // each pass so getCurrentVersion does not answer from it, and the main looper is idled
            // so posted work runs.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && ReactNativeManager.Companion.getCurrentVersion("multiWidget", app) != 1; Thread.sleep(50)) {
                ReactNativeManager.Companion.setCachedMultiWidgetVersion(null);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, ReactNativeManager.Companion.getCurrentVersion("multiWidget", app));
            // listFiles returns null if the folder does not exist, so the length check also needs
            // the folder to be there; exactly one downloaded file is expected.
            File[] files = folder.listFiles();
            assertEquals(1, files.length);
            assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).contains("multiWidget"));
        } finally {
            // Runs in finally, so the server stops even when the wait or an assertion fails.
            server.stop();
        }
    }
}
