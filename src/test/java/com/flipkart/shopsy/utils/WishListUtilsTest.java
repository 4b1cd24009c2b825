package com.flipkart.shopsy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.customwidget.ShoppingActionsTest;
import com.flipkart.shopsy.datahandler.loadingactions.LoginScreens;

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
 * wishlist processor's logged-out path); logged in, the open-wishlist action opens the wishlist
 * page with it. Its own sandbox: the app keeps its store and client in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "wishlist"}, qualifiers = "w411dp-h891dp")
public class WishListUtilsTest {

    @Test
    public void aGuestsWishlistIsKeptOnTheDeviceAndShownOnceLoggedIn() throws Exception {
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

            // logged in, the app's own open-wishlist action opens the wishlist page, which holds it
            HomeFragmentHolderActivity user = (HomeFragmentHolderActivity) home;
            user.doLogin();
            LoginScreens.settle(user);
            LoginScreens.logIn(user, "9876543212", true);
            RenderableAction open = new RenderableAction();
            open.type = "NAVIGATION";
            open.screenType = "openWishList";
            ActionRouter.performAction(open, user, PageTypeUtils.HomePage, null);
            LoginScreens.settle(user);
            Fragment wishlist = user.getSupportFragmentManager().findFragmentByTag("componentScreen/wishlist");
            assertTrue(StartApp.texts(wishlist.requireView()).contains("Steel Water Bottle 1L"));
        } finally {
            server.stop();
        }
    }
}
