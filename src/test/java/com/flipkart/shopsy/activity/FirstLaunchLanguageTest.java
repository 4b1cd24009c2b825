/*
 * Drives a fresh app start with the first-launch flag set and checks that the front activity is
 * the first-launch activity holding the fragment tagged VernacularFragment. The test then picks
 * the second language in the list and presses continue. StartApp.settle runs the app's pending
 * work and returns the activity now in front. The test checks that the stored language is hi, that
 * the home activity holds the login_v4_dialog fragment, and that the preference recording the
 * login on first load is set. The server is stopped in finally, so a failed assertion still frees
 * it.
 */
package com.flipkart.shopsy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.newmultiwidget.VernacularFragment;
import com.flipkart.shopsy.utils.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * The first-launch language page: when registration asks for it (the stand-in does for a new install) and the login
 * was not shown yet, the splash opens the language page; picking a language and continuing opens the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.newmultiwidget", "app.splash2"}, qualifiers = "w411dp-h891dp")
public class FirstLaunchLanguageTest {

    @Test
    public void theLanguagePageLeadsToTheLogin() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // the first launch (the splash gives this page only then)
            AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = true;
            Activity front = StartApp.run(server.baseUrl(), null);
            assertEquals(FirstLaunchActivity.class, front.getClass());
            VernacularFragment page = (VernacularFragment) ((FragmentActivity) front).getSupportFragmentManager().findFragmentByTag("VernacularFragment");
            assertNotNull(page);
            RecyclerView languages = page.requireView().findViewById(R.id.rv_language_list);
            // Under Robolectric the list is not laid out on its own. Measuring it at exactly 800
            // by 1600 pixels and laying it out at that size binds its rows, so
            // findViewHolderForAdapterPosition(1) returns a holder instead of null.
            languages.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            languages.layout(0, 0, 800, 1600);
            // Position 1 is the second row, and the assertion below expects that row to select the
            // language code hi.
            languages.findViewHolderForAdapterPosition(1).itemView.performClick();
            page.requireView().findViewById(R.id.action_but).performClick();
            // The application and the activity in front go in, and the activity left in front once
            // the continue click has run comes back for the class check below.
            Activity next = StartApp.settle(RuntimeEnvironment.getApplication(), front);
            assertEquals("hi", LocaleHelper.getSelectedLanguage(RuntimeEnvironment.getApplication()));
            assertEquals(HomeFragmentHolderActivity.class, next.getClass());
            assertNotNull(((HomeFragmentHolderActivity) next).getSupportFragmentManager().findFragmentByTag("login_v4_dialog"));
            assertTrue(AppPreferences.instance().isLoginShownOnFirstLoad());
        } finally {
            server.stop();
        }
    }
}
