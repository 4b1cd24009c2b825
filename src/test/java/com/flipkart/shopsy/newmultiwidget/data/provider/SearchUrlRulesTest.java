/*
 * Checks three static helpers that search relies on. AutoSuggestHistoryStore.getSearchUrl builds
 * the search path from the query, marketplace, sid, two flags and tracker text.
 * AutoSuggestV4Table.getPageLoadUri lifts the typed text out of a page URL into a suggestions Uri,
 * and isQueryDirty decides whether a query is fetched again. Each test passes literal inputs
 * straight to the helpers, with no shared state between them.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that turn a typed or spoken query into the URLs search asks for. */
@RunWith(RobolectricTestRunner.class)
public class SearchUrlRulesTest {

    @Test
    public void searchUrlEncodesTheQueryAndAddsOnlyTheParametersGiven() {
        // The space becomes '+', as in form encoding. With a null sid, both flags false and no
        // tracker, only q is appended, and no marketplace appears for FLIPKART, while GROCERY is
        // added in the third case.
        assertEquals("/search?q=red+shirt", AutoSuggestHistoryStore.getSearchUrl("red shirt", "FLIPKART", null, false, false, null));
        // A null query still yields the q key, with an empty value and not the text null.
        assertEquals("/search?q=", AutoSuggestHistoryStore.getSearchUrl(null, null, null, false, false, null));
        // The expected string pins the order of appending: q, sid, as and as-show for the two true
        // flags, the tracker text as given, then marketplace.
        assertEquals("/search?q=shoes&sid=osp&as=on&as-show=on&otracker=voice&marketplace=GROCERY",
                AutoSuggestHistoryStore.getSearchUrl("shoes", "GROCERY", "osp", true, true, "otracker=voice"));
    }

    @Test
    public void suggestionsUriCarriesTheTypedTextOfThePageUrl() {
        // The typed text 'shi' is read from the q of the page URL, and the whole page URL also
        // travels as screen_url.
        Uri typed = MultiWidgetContract.AutoSuggestV4Table.getPageLoadUri("multiWidget", "auto_suggest_v4", "/search?q=shi", "FLIPKART");
        assertEquals("shi", typed.getQueryParameter("q"));
        assertEquals("FLIPKART", typed.getQueryParameter("marketplace"));
        assertEquals("/search?q=shi", typed.getQueryParameter("screen_url"));
        // A page URL with no q query gives a Uri with no q parameter at all, not an empty one.
        Uri empty = MultiWidgetContract.AutoSuggestV4Table.getPageLoadUri("multiWidget", "auto_suggest_v4", "/autoSuggest", "FLIPKART");
        assertNull(empty.getQueryParameter("q"));
    }

    @Test
    public void onlyAQueryMarkedDirtyIsFetchedAgain() {
        // Only the value 1 counts as dirty; 0 and 2 both do not.
        assertFalse(AutoSuggestHistoryStore.isQueryDirty(0));
        assertFalse(AutoSuggestHistoryStore.isQueryDirty(2));
        assertEquals(true, AutoSuggestHistoryStore.isQueryDirty(1));
    }
}
