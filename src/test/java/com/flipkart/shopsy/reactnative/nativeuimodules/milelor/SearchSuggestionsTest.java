package com.flipkart.shopsy.reactnative.nativeuimodules.milelor;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.generated.nativemodule.MultiWidgetModule;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * Suggestions as the user types: the home page opens the search page, the page's script changes
 * its URI to the typed text (as the React side calls MultiWidgetModule.changeURI), and the page's
 * loader gets the server's suggestions for it through the widget content provider.
 * Its own sandbox (another instrumentation set): the app keeps its state in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.reactnative.nativeuimodules.milelor"})
public class SearchSuggestionsTest {

    @Test
    public void typedTextBringsItsSuggestions() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = false; // a later launch: the first opens the language page
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), null);
            home.onBackPressed();
            StartApp.settle(RuntimeEnvironment.getApplication(), home);
            home.openSearchPage(null);
            StartApp.settle(RuntimeEnvironment.getApplication(), home);
            Fragment page = home.getCurrentFragment();
            assertTrue(page instanceof MileLorFragment);

            ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
            react.onHostResume(home);
            new MultiWidgetModule(react, RuntimeEnvironment.getApplication()).changeURI(page.getArguments().getString("pageUID"), "/search?q=shi", null);
            StartApp.settle(RuntimeEnvironment.getApplication(), home);

            // what the page's loader reads for that text, without asking the server again
            Cursor rows = home.getContentResolver().query(MultiWidgetContract.AutoSuggestV4Table.getPageLoadUri("multiWidget", "auto_suggest_v4", "/search?q=shi", "FLIPKART")
                    .buildUpon().appendQueryParameter("ignore_layout_call", "true").build(), null, null, null, null);
            StringBuilder data = new StringBuilder();
            while (rows.moveToNext()) {
                data.append(rows.getString(rows.getColumnIndexOrThrow("data")));
            }
            rows.close();
            assertTrue(data.toString(), data.indexOf("Round Neck Cotton T-Shirt") >= 0 && data.indexOf("Running Shoes") < 0);
        } finally {
            server.stop();
        }
    }
}
