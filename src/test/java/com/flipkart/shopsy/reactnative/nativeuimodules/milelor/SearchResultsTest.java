/*
 * Starts the whole app against a local server and opens the search page. It then sets that page's
 * URI to "/search?q=t-sh" through MultiWidgetModule.changeURI. It reads the first auto-suggest row
 * stored for that URI from the widget content provider and takes the action out of its JSON. map()
 * turns that action into a WritableMap, which is dispatched for the page. The test passes only if
 * the top fragment becomes a MultiWidgetRecyclerFragment whose page URL equals the action's url
 * and whose views show the expected product. StartApp.settle follows each step so transactions and
 * loads finish before the next step reads the screen.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.milelor;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.flipkart.generated.nativemodule.MultiWidgetModule;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * Results: a suggestion tapped on the search page is dispatched by the page's script through
 * MultiWidgetModule.dispatch with the suggestion's action, and its results page opens with the
 * matching products.
 * Its own sandbox (another instrumentation set): the app keeps its state in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.milelor"})
public class SearchResultsTest {

    @Test
    public void tappedSuggestionOpensItsResults() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = false; // a later launch: the first opens the language page
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), null);
            home.onBackPressed();
            StartApp.settle(RuntimeEnvironment.getApplication(), home);
            home.openSearchPage(null);
            StartApp.settle(RuntimeEnvironment.getApplication(), home);
            // The search fragment's pageUID argument names the page in the module calls below.
            String pageUid = home.getCurrentFragment().getArguments().getString("pageUID");
            ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
            // Makes home the React context's current, resumed activity for the module's calls.
            react.onHostResume(home);
            MultiWidgetModule module = new MultiWidgetModule(react, RuntimeEnvironment.getApplication());
            // This URI must match the one in the content provider query below, or the query reads
            // another page's rows.
            module.changeURI(pageUid, "/search?q=t-sh", null);
            StartApp.settle(RuntimeEnvironment.getApplication(), home);

            // the first suggestion the page was given, tapped
            Cursor rows = home.getContentResolver().query(MultiWidgetContract.AutoSuggestV4Table.getPageLoadUri("multiWidget", "auto_suggest_v4", "/search?q=t-sh", "FLIPKART")
                    .buildUpon().appendQueryParameter("ignore_layout_call", "true").build(), null, null, null, null);
            // moveToFirst returns false on an empty cursor, so this fails if no suggestions were
            // stored.
            assertTrue(rows.moveToFirst());
            // The "data" column holds the suggestion as JSON, and the action sits at
            // data.component.action.
            JsonObject suggestion = JsonParser.parseString(rows.getString(rows.getColumnIndexOrThrow("data"))).getAsJsonObject();
            rows.close();
            JsonObject action = suggestion.getAsJsonObject("data").getAsJsonObject("component").getAsJsonObject("action");
            // The action goes in as the bridge map the page's script would pass.
            module.dispatch(pageUid, map(action), "SearchListPage", 0, null, null);
            StartApp.settle(RuntimeEnvironment.getApplication(), home);

            Fragment results = home.getCurrentFragment();
            // String.valueOf(results) names the fragment actually shown if the check fails, and &&
            // makes the cast run only after instanceof holds.
            assertTrue(String.valueOf(results), results instanceof MultiWidgetRecyclerFragment
                    && action.get("url").getAsString().equals(((MultiWidgetRecyclerFragment) results).getPageUrl())
                    && StartApp.texts(results.requireView()).contains("Round Neck Cotton T-Shirt"));
        } finally {
            server.stop();
        }
    }

    /** The map the script hands over for a JSON object. */
    private static WritableMap map(JsonObject json) {
        // Converts one level at a time: a nested object becomes a nested map by recursion, and any
        // primitive becomes a string. For example, {"url":"/s","n":3,"a":[1]} gives
        // {"url":"/s","n":"3"}, because arrays and JSON nulls are skipped.
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getValue().isJsonObject()) {
                map.putMap(e.getKey(), map(e.getValue().getAsJsonObject()));
            } else if (e.getValue().isJsonPrimitive()) {
                map.putString(e.getKey(), e.getValue().getAsString());
            }
        }
        return map;
    }
}
