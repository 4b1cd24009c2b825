/*
 * Drives the splash StateMachine from preferences set by launch, then checks which state it ends
 * in and whether it marks the login as shown. launch always resets the login-shown flag to false
 * first, so every case starts from a launch that has not yet shown the login. The last test runs
 * the machine a second time without resetting, to show the flag's effect.
 */
package app.splash2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import app.splash.SplashNavigationHelper;

import com.flipkart.shopsy.config.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the splash's state machine takes a launch that has not shown the login yet. */
@RunWith(RobolectricTestRunner.class)
public class SplashStatesTest {

    /**
     * Creates a new machine per run with an empty Bundle and handles it once against the
     * Application; the state it holds afterwards is the outcome.
     */
    private static State2 run(Uri data, String action) {
        StateMachine machine = new StateMachine(new SplashNavigationHelper(new Bundle()), data, action);
        machine.handle(RuntimeEnvironment.getApplication());
        return machine.getState();
    }

    /**
     * Three flags go through the editor and apply; isFirstAppLaunch is set directly on the launch
     * details object.
     */
    private static void launch(boolean firstAppLaunch, boolean showLsp, boolean setAtContinue) {
        AppPreferences.PreferenceEditor editor = AppPreferences.instance().edit();
        editor.setLoginShownOnFirstLoad(false);
        editor.setShowLspOnAppInstall(showLsp);
        editor.setLspShownOnFirstLaunchToBeSetAtContinue(setAtContinue);
        editor.apply();
        AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = firstAppLaunch;
    }

    @Test
    public void aLinkOpensItsPageAndMarksTheLoginShown() {
        launch(false, true, true);
        // An android.intent.action.VIEW link takes precedence over the login: the home page state
        // is chosen, and the login flag is still set.
        assertEquals(OpenHomePageState.class, run(Uri.parse("https://www.example.com/search?q=shirt"), "android.intent.action.VIEW").getClass());
        assertTrue(AppPreferences.instance().isLoginShownOnFirstLoad());
    }

    @Test
    public void theLanguagePageLeavesTheLoginFlagToItsContinue() {
        // A first launch with the language page on and the marking deferred to the page's
        // continue.
        launch(true, true, true);
        State2 end = run(null, null);
        assertEquals(FirstLaunchState.class, end.getClass());
        // The language page's bundle carries the open-login extra set to true, so the login
        // follows that page.
        assertTrue(((FirstLaunchState) end).getBundle().getBoolean("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4"));
        assertFalse(AppPreferences.instance().isLoginShownOnFirstLoad());
        // unless the server asked to mark it at the page's continue, the splash marks the login shown itself
        launch(true, true, false);
        assertEquals(FirstLaunchState.class, run(null, null).getClass());
        assertTrue(AppPreferences.instance().isLoginShownOnFirstLoad());
    }

    @Test
    public void withoutTheLanguagePageTheLoginOpens() {
        // Not a first launch: the login screen opens whether showLsp is true or false.
        launch(false, true, true);
        assertEquals(OpenLoginScreenState.class, run(null, null).getClass());
        launch(false, false, true);
        assertEquals(OpenLoginScreenState.class, run(null, null).getClass());
        assertTrue(AppPreferences.instance().isLoginShownOnFirstLoad());
        // once the login was shown, later launches open home
        assertEquals(OpenHomePageState.class, run(null, null).getClass());
    }
}
