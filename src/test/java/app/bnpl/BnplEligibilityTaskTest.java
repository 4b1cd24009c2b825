/*
 * Runs the Application's eligibility task once against a local StandInServer and checks what it
 * leaves in AppPreferences: the check type it fills in and the user's BNPL flag, which must end
 * false. The steps go in order: base URL, then preferences, then runTask, then a polling wait,
 * because the flag changes only after an asynchronous answer.
 */
package app.bnpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The periodic eligibility check of the Application's task, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BnplEligibilityTaskTest {

    @Test
    public void aUserNotEnrolledHasTheChecksTurnedOff() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            FlipkartApplication.getMAPIServiceHelper().changeBaseUrl(server.baseUrl(), false);
            // Both preferences are seeded first so the outcome follows from this run alone: CE
            // switched on for the user and no stored check type.
            AppPreferences.instance().edit().setCEEnabledForUser(true).apply();
            AppPreferences.instance().edit().setCheckEligibilityType(null).apply();
            FlipkartApplication app = (FlipkartApplication) RuntimeEnvironment.getApplication();
            app.getCheckEligibilityTask().runTask(app, null);
            // with no type stored the check is made for BNPL
            assertEquals("BNPL", AppPreferences.instance().getCheckEligibilityType());
            // Polls every 50 ms for up to 10 s, idling the main looper on each pass so work posted
            // there runs, and stops early once the flag reads false.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && AppPreferences.instance().isBnplCeEnabledForUser(); Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(AppPreferences.instance().isBnplCeEnabledForUser());
        } finally {
            // Runs in finally, so the server stops even when an assertion fails.
            server.stop();
        }
    }
}
