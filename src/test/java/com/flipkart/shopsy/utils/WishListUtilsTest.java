package com.flipkart.shopsy.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.flipkart.shopsy.customwidget.ShoppingActionsTest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;
import wishlist.WishlistContentOps;

/**
 * Add to wishlist on the stand-in's product page: a guest's product is kept on the device (the
 * wishlist processor's logged-out path). Its own sandbox: the app keeps its store and client in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "wishlist"})
public class WishListUtilsTest {

    @Test
    public void aGuestsWishlistIsKeptOnTheDevice() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Activity home = StartApp.run(server.baseUrl(), server.baseUrl() + "p/KIT001?pid=KIT001");
            ShoppingActionsTest.tap(home, "ADD TO WISHLIST");
            long until = System.currentTimeMillis() + 5000;
            while (WishlistContentOps.getAllPids(home).isEmpty() && System.currentTimeMillis() < until) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Collections.singletonList("KIT001"), WishlistContentOps.getAllPids(home));
        } finally {
            server.stop();
        }
    }
}
