package com.flipkart.shopsy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.cookie.WebViewJsBridge;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * A web page opened by a webView action in the running app: the page's fragment loads its url and
 * gives the page its bridge, whose calls reach the app. Its own sandbox, like the start's tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init"})
public class WebViewFragmentTest {

    private static WebViewFragment open(HomeFragmentHolderActivity home, String url) throws Exception {
        RenderableAction action = new RenderableAction("webView", url);
        action.params.put("url", url);
        ActionRouter.performAction(action, home, PageTypeUtils.None, null);
        StartApp.settle(home.getApplication(), home);
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof WebViewFragment && url.equals(((WebViewFragment) page).getUrl())) {
                return (WebViewFragment) page;
            }
        }
        return null;
    }

    private static WebView webView(View view) {
        for (int i = 0; !(view instanceof WebView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    @Test
    public void webPageCallsTheAppThroughItsBridge() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + "search?q=shirt");
            WebViewFragment page = open(home, "https://www.marketplace.example/pages/help");
            WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(webView(page.requireView())).getJavascriptInterface("Android");
            bridge.setActionBarTitle("Help centre");
            StartApp.settle(home.getApplication(), home);
            assertTrue(StartApp.texts(page.requireView()).contains("Help centre"));
            // the app's data only once the page has told it is a rich view
            bridge.setPincode("560001");
            assertEquals("", AppPreferences.instance().getUserPinCode());
            bridge.setRichView(true);
            bridge.setPincode("560001");
            assertEquals("560001", AppPreferences.instance().getUserPinCode());
            assertTrue(bridge.getDeviceDetails().contains("\"model\""));
            // a page on a host the app does not know gets no bridge
            WebViewFragment foreign = open(home, "https://pages.elsewhere.example/help");
            assertNull(shadowOf(webView(foreign.requireView())).getJavascriptInterface("Android"));
        } finally {
            server.stop();
        }
    }
}
