package com.flipkart.shopsy.reactnative.nativemodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;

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

    private static Object await(RecentlyViewedModuleTest.Answer answer) throws InterruptedException {
        long until = System.currentTimeMillis() + 5000;
        while (answer.values.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answer.values.size());
        return answer.values.get(0);
    }

    @Test
    public void productsAreAddedToAndRemovedFromTheBasket() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Activity home = StartApp.run(server.baseUrl(), server.baseUrl() + "viewcart");
            CompareModule module = new CompareModule(new ReactApplicationContext(home), home);
            RecentlyViewedModuleTest.Answer first = new RecentlyViewedModuleTest.Answer();
            module.addProductToBasket("compare", "shoes", "SHO001", "LSTSHO001", Arguments.createMap(), first);
            String added = await(first).toString();
            assertTrue(added, added.contains("SHO001"));
            RecentlyViewedModuleTest.Answer second = new RecentlyViewedModuleTest.Answer();
            module.addProductToBasket("compare", "shoes", "SHO003", "LSTSHO003", Arguments.createMap(), second);
            assertTrue(await(second).toString().contains("\"productCount\":2"));
            // the basket kept on the device answers for a product in it
            RecentlyViewedModuleTest.Answer present = new RecentlyViewedModuleTest.Answer();
            module.isProductPresentInLocalBasket("SHO003", "shoes", present);
            assertEquals(true, await(present));
            RecentlyViewedModuleTest.Answer removed = new RecentlyViewedModuleTest.Answer();
            module.deleteProductFromBasket("compare", "shoes", "SHO001", Arguments.createMap(), removed);
            String basket = await(removed).toString();
            assertTrue(basket, basket.contains("SHO003") && !basket.contains("SHO001"));
        } finally {
            server.stop();
        }
    }
}
