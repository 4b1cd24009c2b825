/*
 * The openChat helper routes an openChat navigation action through ActionRouter from the home page
 * and settles the activity. The test closes the login shown at start with back and opens chat
 * while logged out. It checks that a login step shows, with the contact path as its pending
 * action. It then logs in and opens chat again, and checks that the top back-stack entry ends with
 * that path and names an existing fragment.
 */
package com.flipkart.shopsy.customwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentManager;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datahandler.loadingactions.LoginScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The chat entry: logged out, it asks for the login and keeps the chat page for after it; logged in, it opens the chat (help) page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "otplogin", "com.flipkart.shopsy.customwidget"}, qualifiers = "w411dp-h891dp")
public class ChatEntryTest {

    private static void openChat(HomeFragmentHolderActivity home) throws Exception {
        RenderableAction chat = new RenderableAction();
        chat.type = "NAVIGATION";
        chat.screenType = "openChat";
        ActionRouter.performAction(chat, home, PageTypeUtils.HomePage, null);
        LoginScreens.settle(home);
    }

    @Test
    public void chatAsksForTheLoginThenOpens() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = LoginScreens.start(server.baseUrl());
            // Back closes the login shown on start, so the first openChat runs from a logged-out
            // home screen.
            home.onBackPressed();
            LoginScreens.settle(home);
            openChat(home);
            assertNotNull(LoginScreens.step(home));
            // The pending action holds the page to open once the login is done, here the relative
            // contact path.
            assertEquals("/reseller-contact-us", home.getLoginDialogFragment().getPendingAction().url);
            LoginScreens.logIn(home, "9876543210", true);
            LoginScreens.settle(home);
            openChat(home);
            FragmentManager fragments = home.getSupportFragmentManager();
            String top = fragments.getBackStackEntryAt(fragments.getBackStackEntryCount() - 1).getName();
            // The entry name only has to end with the path. The name itself is the failure
            // message, so a mismatch shows what was on top.
            assertTrue(top, top.endsWith("/reseller-contact-us"));
            assertNotNull(fragments.findFragmentByTag(top));
        } finally {
            server.stop();
        }
    }
}
