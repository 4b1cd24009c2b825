package com.flipkart.shopsy.redux.middleware.checkout;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.datahandler.loadingactions.LoginScreens;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import actionmodel.ActionConstraint;
import app.cart.model.NavigationData;
import app.model.account.Account;
import app.redux.actions.StartCheckoutAction;
import cartrequest.CartContext;
import checkout.CheckoutRequest;
import server.StandInServer;
import start.StartApp;

/**
 * Checkout started as the cart module hands it to the store: a guest's item goes into the cart
 * silently and the login dialog opens for the checkout; logged in, the checkout is accepted and its
 * summary page shows its lines. Its own sandbox: the app keeps its store and client in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.redux.middleware.checkout"}, qualifiers = "w411dp-h891dp")
public class CheckoutMiddlewareTest {

    @Test
    public void aGuestsCheckoutAsksToLogInAndAUsersShowsItsSummary() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + "viewcart");
            assertNull(home.getSupportFragmentManager().findFragmentByTag("componentScreen/viewcart").getChildFragmentManager().findFragmentByTag("login_v4_dialog"));
            ActionConstraint login = new ActionConstraint();
            login.type = "LOGIN";
            login.metaInfo = new HashMap<>();
            NavigationData buy = new NavigationData();
            buy.type = "BUY_NOW";
            buy.extras = new HashMap<>();
            buy.items = Collections.singletonList(login);
            CheckoutRequest request = new CheckoutRequest();
            request.parentProductId = "TSH003";
            request.parentListingId = "LSTTSH003-S";
            CartContext cart = new CartContext();
            cart.cartContext = new HashMap<>();
            cart.cartContext.put("LSTTSH003-S", new Account());
            home.getReduxController().dispatch(new StartCheckoutAction(buy, request, cart, "cart-page", new HashMap<>(), new HashMap<>(),
                    null, home.getNavigationState(), null));
            StartApp.settle(RuntimeEnvironment.getApplication(), home);
            // the login dialog opens over the page checkout started from, for its result
            Fragment cartPage = home.getSupportFragmentManager().findFragmentByTag("componentScreen/viewcart");
            assertNotNull(cartPage.getChildFragmentManager().findFragmentByTag("login_v4_dialog"));

            HomeFragmentHolderActivity again = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + "viewcart");
            assertTrue(StartApp.texts(again.getWindow().getDecorView()).toString(),
                    StartApp.texts(again.getWindow().getDecorView()).contains("Printed Graphic T-Shirt, size S"));

            // logged in, checkout is accepted and its summary page opens
            again.doLogin();
            LoginScreens.settle(again);
            LoginScreens.logIn(again, "9876543213", true);
            again.getReduxController().dispatch(new StartCheckoutAction(buy, request, cart, "cart-page", new HashMap<>(), new HashMap<>(),
                    null, again.getNavigationState(), null));
            StartApp.settle(RuntimeEnvironment.getApplication(), again);
            WebViewFragment summary = (WebViewFragment) again.getSupportFragmentManager().findFragmentByTag("CHECKOUT_SUMMARY");
            // the page as the web view posts for it (Robolectric's web view fetches nothing), with the session
            HttpURLConnection page = (HttpURLConnection) new URL(summary.getUrl()).openConnection();
            page.setDoOutput(true);
            page.getOutputStream().write(("_sn_=" + FlipkartApplication.getSessionManager().getSn()).getBytes(StandardCharsets.UTF_8));
            String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Printed Graphic T-Shirt, size S") && html.contains("Total: INR 299"));
        } finally {
            server.stop();
        }
    }
}
