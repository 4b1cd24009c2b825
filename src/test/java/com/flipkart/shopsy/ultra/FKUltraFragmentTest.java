package com.flipkart.shopsy.ultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * A partner mini-app opened by an ultra action in the running app: the container fetches the
 * partner's config from the server stand-in and loads its page in a web view that gives the page the
 * container's bridge modules. Its own sandbox (an instrumentation set no other test uses).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.ultra"})
public class FKUltraFragmentTest {

    @Test
    public void partnerPageOpensWithTheBridge() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + "search?q=shirt");
            RenderableAction action = new RenderableAction("ultra", "");
            action.params.put("clientId", "travel.partner.example");
            action.params.put("url", "https://travel.partner.example/app");
            ActionRouter.performAction(action, home, PageTypeUtils.None, null);
            StartApp.settle(home.getApplication(), home);
            WebView page = null;
            for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
                page = shown instanceof FKUltraFragment ? StartApp.find(shown.requireView(), WebView.class) : page;
            }
            assertEquals("https://travel.partner.example/app", shadowOf(page).getLastLoadedUrl());
            assertNotNull(shadowOf(page).getJavascriptInterface("NavigationModule"));
        } finally {
            server.stop();
        }
    }
}
