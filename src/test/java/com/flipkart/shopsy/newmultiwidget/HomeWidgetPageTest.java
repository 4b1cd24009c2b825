/*
 * Starts the app on the local server's store page and finds its widget list. It checks the
 * more-below hint, the banner carousel and a product title. It then starts the app again on the
 * cart and wishlist pages and looks for their empty-page text. Two private helpers walk the view
 * tree: texts flattens every TextView's text, and find returns the first view of a given type.
 */
package com.flipkart.shopsy.newmultiwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * The stand-in's home, cart and wishlist pages opened as links: fetched, stored widget by widget,
 * and drawn by the page's fragment. Its own sandbox (an instrumentation set no other test uses):
 * the app keeps its store and client in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.newmultiwidget.utils"})
public class HomeWidgetPageTest {

    // Walks the tree depth first, and each TextView adds its text and a bar, so a search for "Your
    // cart is empty|" only matches a text that ends there.
    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    // Searches depth first in child order. A view that is itself of the type is returned without
    // looking inside it, and null comes back when nothing matches.
    private static <T extends View> T find(View view, Class<T> type) {
        for (int i = 0; !type.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(view) ? type.cast(view) : null;
    }

    @Test
    public void storePagesDrawTheirWidgets() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + "reseller-homepage-store");
            RecyclerView widgets = null;
            MultiWidgetRecyclerFragment store = null;
            // If several fragments match the store url, the last one wins; widgets is the first
            // RecyclerView in that fragment's view.
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                if (page instanceof MultiWidgetRecyclerFragment && "/reseller-homepage-store".equals(((MultiWidgetRecyclerFragment) page).getPageUrl())) {
                    store = (MultiWidgetRecyclerFragment) page;
                    widgets = find(page.requireView(), RecyclerView.class);
                }
            }
            // the more-below hint is looked at again after a pause that the refresh banner held
            MoreBelowScrollListener hint = (MoreBelowScrollListener) store.scrollListener;
            store.forceRefresh = true;
            hint.onScrollStateChanged(widgets, RecyclerView.SCROLL_STATE_IDLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(store.delayInMillis));
            assertFalse(hint.scheduled);
            store.forceRefresh = false;
            // The store page has two widgets: position 0 is the banner carousel, and position 1 is
            // the row whose texts are read after scrolling to it.
            assertEquals(2, widgets.getAdapter().getItemCount());
            // the banner of category tiles: a carousel of their images
            assertTrue(find(widgets.getChildAt(0), ViewPager.class).getAdapter().getCount() >= 3);
            // Scrolling and then idling lets the second widget be bound and laid out, so its texts
            // are in the view tree.
            widgets.scrollToPosition(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(widgets).contains("Round Neck Cotton T-Shirt|"));
            // a fresh session's cart and wishlist pages tell that they are empty
            for (String[] page : new String[][] {{"viewcart", "Your cart is empty|"}, {"wishlist", "No products found|"}}) {
                HomeFragmentHolderActivity holder = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + page[0]);
                boolean shown = false;
                for (Fragment fragment : holder.getSupportFragmentManager().getFragments()) {
                    // The |= keeps shown true once any fragment's list holds the text, and page[0]
                    // then names the failing page in the assertion.
                    shown |= fragment instanceof MultiWidgetRecyclerFragment && texts(find(fragment.requireView(), RecyclerView.class)).contains(page[1]);
                }
                assertTrue(page[0], shown);
            }
        } finally {
            server.stop();
        }
    }
}
