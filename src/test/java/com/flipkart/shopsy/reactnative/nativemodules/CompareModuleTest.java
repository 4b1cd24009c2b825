/*
 * Starts the app against a StandInServer, then calls CompareModule's basket methods as the JS side
 * would, each with a RecentlyViewedModuleTest.Answer that collects what its promise receives.
 * await polls that answer for up to five seconds and expects exactly one value. After the basket
 * checks, a RecyclerView over 30 empty ProductListingData rows is built with PriceListAdapter. The
 * test checks one row, scrolls to the far end and back, and looks at each bound row's checkbox.
 * The server is stopped in finally.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.priceList.PriceListAdapter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.shopsy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * The compare page's JS side fills its basket through CompareModule against the server stand-in:
 * added products come back in the basket, a removed one leaves it. Its own sandbox: the app keeps
 * its store and client in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.reactnative.nativemodules"})
public class CompareModuleTest {

    // The loop ends when a value arrives or 5000 ms pass, idling the main looper between sleeps.
    // The size check afterwards fails the test both on a timeout and on a second answer.
    private static Object await(RecentlyViewedModuleTest.Answer answer) throws InterruptedException {
        long until = System.currentTimeMillis() + 5000;
        while (answer.values.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answer.values.size());
        return answer.values.get(0);
    }

    private static void layOut(RecyclerView rows) {
        // Both specs are EXACTLY 480, and measuring then laying out by hand is what binds rows
        // again after each scrollToPosition.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 480);
    }

    @Test
    public void productsAreAddedToAndRemovedFromTheBasket() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Activity home = StartApp.run(server.baseUrl(), server.baseUrl() + "viewcart");
            CompareModule module = new CompareModule(new ReactApplicationContext(home), home);
            RecentlyViewedModuleTest.Answer first = new RecentlyViewedModuleTest.Answer();
            module.addProductToBasket("compare", "shoes", "SHO001", "LSTSHO001", Arguments.createMap(), first);
            // The answer is turned into a string and searched for the product id, so the check
            // does not depend on the answer's exact shape.
            String added = await(first).toString();
            assertTrue(added, added.contains("SHO001"));
            RecentlyViewedModuleTest.Answer second = new RecentlyViewedModuleTest.Answer();
            module.addProductToBasket("compare", "shoes", "SHO003", "LSTSHO003", Arguments.createMap(), second);
            // After the second add the count field reads 2, one per product added.
            assertTrue(await(second).toString().contains("\"productCount\":2"));
            // the basket kept on the device answers for a product in it
            RecentlyViewedModuleTest.Answer present = new RecentlyViewedModuleTest.Answer();
            module.isProductPresentInLocalBasket("SHO003", "shoes", present);
            // The local basket answers with a plain Boolean true.
            assertEquals(true, await(present));
            RecentlyViewedModuleTest.Answer removed = new RecentlyViewedModuleTest.Answer();
            module.deleteProductFromBasket("compare", "shoes", "SHO001", Arguments.createMap(), removed);
            String basket = await(removed).toString();
            // Only SHO003 remains once SHO001 is removed.
            assertTrue(basket, basket.contains("SHO003") && !basket.contains("SHO001"));

            // the list to pick products to remove from a full basket: a row reused for another
            // product shows that product's own check
            RecyclerView rows = new RecyclerView(home);
            rows.setLayoutManager(new LinearLayoutManager(home));
            List<ProductListingData> products = new ArrayList<>();
            // Thirty rows, so that scrolling to the last one moves past the first rows and their
            // views get bound to other products.
            for (int i = 0; i < 30; i++) {
                products.add(new ProductListingData());
            }
            // The selection listener does nothing, so any check shown afterwards comes from the
            // adapter itself.
            rows.setAdapter(new PriceListAdapter(products, (position, selected) -> { }));
            layOut(rows);
            // Clicking the first row's view selects product 0.
            rows.getChildAt(0).performClick();
            rows.scrollToPosition(29);
            layOut(rows);
            // Every row now on screen shows another product, so none may be checked, even if its
            // view is the one that was clicked.
            for (int i = 0; i < rows.getChildCount(); i++) {
                assertFalse(((CheckBox) rows.getChildAt(i).findViewById(R.id.select_checkbox)).isChecked());
            }
            rows.scrollToPosition(0);
            layOut(rows);
            // Back at the top, product 0 shows its check again.
            assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.select_checkbox)).isChecked());
        } finally {
            server.stop();
        }
    }
}
