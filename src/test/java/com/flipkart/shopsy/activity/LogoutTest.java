/*
 * Starts the home screen against the local server, logs in by OTP through the LoginScreens
 * helpers, and then routes a hand-built logout action through ActionRouter. The login is asserted
 * first, so the final check shows a logout and not a login that never happened.
 */
package com.flipkart.shopsy.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.datahandler.loadingactions.LoginScreens;
import com.flipkart.shopsy.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Logout through the app's logout action after a login by OTP, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.activity"}, qualifiers = "w411dp-h891dp")
public class LogoutTest {

    @Test
    public void logoutActionEndsTheSession() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = LoginScreens.start(server.baseUrl());
            LoginScreens.logIn(home, "9876543211", true);
            assertTrue(LoginUtils.isUserLoggedIn());
            // Only the type and the screen type are set on the action; ActionRouter gets the home
            // page as page type and null for its last argument.
            RenderableAction logout = new RenderableAction();
            logout.type = "NAVIGATION";
            logout.screenType = "logout";
            ActionRouter.performAction(logout, home, PageTypeUtils.HomePage, null);
            // The activity is settled after the action, so that the work it started runs before
            // the logged-in state is read again.
            LoginScreens.settle(home);
            assertFalse(LoginUtils.isUserLoggedIn());
        } finally {
            server.stop();
        }
    }
}
