package com.flipkart.shopsy.customwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cart.model.CartManager;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import start.StartApp;

/**
 * The shopping taps on the stand-in's pages, routed by ActionRouter: a product card opens the
 * product page, a size opens that size's page, add to cart posts the cart and opens the cart page.
 * Its own sandbox, and one start of the app in it: the app keeps its store and client in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.customwidget"})
public class ShoppingActionsTest {

    /** The page in front: the last multi-widget page the activity holds. */
    static MultiWidgetRecyclerFragment page(Activity activity) {
        MultiWidgetRecyclerFragment front = null;
        for (Fragment page : ((HomeFragmentHolderActivity) activity).getSupportFragmentManager().getFragments()) {
            front = page instanceof MultiWidgetRecyclerFragment ? (MultiWidgetRecyclerFragment) page : front;
        }
        assertNotNull(front);
        return front;
    }

    private static RecyclerView widgets(Activity activity) {
        return find(page(activity).requireView(), RecyclerView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        for (int i = 0; !type.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(view) ? type.cast(view) : null;
    }

    private static View text(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the front page's widgets until a text starting with start shows. */
    public static View show(Activity activity, String start) {
        RecyclerView list = widgets(activity);
        View found = null;
        for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            found = text(list, start);
        }
        return found;
    }

    /** Taps the view that holds the text, as a finger would: its nearest clickable parent. */
    public static Activity tap(Activity activity, String start) throws Exception {
        View view = show(activity, start);
        assertNotNull(start + " in " + StartApp.texts(widgets(activity)), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return StartApp.settle(RuntimeEnvironment.getApplication(), activity);
    }

    @Test
    public void aSizeAddedToCartShowsInTheCart() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Activity home = StartApp.run(server.baseUrl(), server.baseUrl() + "search?q=shirt");
            home = tap(home, "Round Neck Cotton T-Shirt");
            assertEquals("/p/TSH001?pid=TSH001", page(home).getPageUrl());
            // without a size there is nothing to add
            assertNotNull(show(home, "Select a size to add to cart"));
            home = tap(home, "Size M");
            assertNotNull(show(home, "Size M (selected)"));
            home = tap(home, "ADD TO CART");
            assertEquals("/viewcart", page(home).getPageUrl());
            assertNotNull(show(home, "Round Neck Cotton T-Shirt, size M"));
            assertNotNull(show(home, "Total: INR 249"));

            // a tap without a listing sends nothing; a listing the server does not have is told and the cart still opens
            Map<String, Object> params = new HashMap<>();
            WidgetActions.addToCart(home, PageTypeUtils.None, params);
            params.put("lid", "LSTNONE");
            WidgetActions.addToCart(home, PageTypeUtils.None, params);
            home = StartApp.settle(RuntimeEnvironment.getApplication(), home);
            assertEquals(home.getString(com.flipkart.shopsy.R.string.add_to_bag_error_header) + "This product is not available",
                    ShadowToast.getTextOfLatestToast());
            assertEquals("/viewcart", page(home).getPageUrl());
            assertNotNull(show(home, "Total: INR 249"));

            // a second product added: the cart opened at once shows both and their total
            params.put("lid", "LSTKIT001");
            WidgetActions.addToCart(home, PageTypeUtils.None, params);
            home = StartApp.settle(RuntimeEnvironment.getApplication(), home);
            assertNotNull(show(home, "Steel Water Bottle 1L"));
            assertNotNull(show(home, "Total: INR 598"));
            assertEquals(2, CartManager.getCart().getCartItemCount());
        } finally {
            server.stop();
        }
    }
}
