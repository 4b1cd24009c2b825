package com.flipkart.shopsy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cookie.WebViewJsBridge;
import app.webconfig.WebResourceConfig;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;
import com.flipkart.shopsy.richviews.WebResourceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;
import web.bridge.PromiseWrapper;

/**
 * A web page opened by a webView action in the running app: the page's fragment loads its url and
 * gives the page its bridge, whose calls reach the app, and its app links open app pages; in a bottom
 * sheet too. Its own sandbox (an instrumentation set no other test uses): the app keeps its pages'
 * receivers in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "app.cookie"})
public class WebViewFragmentTest {

    private static WebViewFragment open(HomeFragmentHolderActivity home, String url, boolean inBottomSheet) throws Exception {
        RenderableAction action = new RenderableAction("webView", url);
        action.params.put("url", url);
        action.params.put("openInBottomSheet", inBottomSheet);
        ActionRouter.performAction(action, home, PageTypeUtils.None, null);
        StartApp.settle(home.getApplication(), home);
        return find(home.getSupportFragmentManager().getFragments(), url);
    }

    private static WebViewFragment find(List<Fragment> pages, String url) {
        for (Fragment page : pages) {
            WebViewFragment found = page instanceof WebViewFragment && url.equals(((WebViewFragment) page).getUrl())
                    ? (WebViewFragment) page : find(page.getChildFragmentManager().getFragments(), url);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void webPageCallsTheAppThroughItsBridge() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + "search?q=shirt");
            WebViewFragment page = open(home, "https://www.marketplace.example/pages/help", false);
            WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(StartApp.find(page.requireView(), WebView.class)).getJavascriptInterface("Android");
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
            // a link in the page to an app action opens that action's page
            WebView view = StartApp.find(page.requireView(), WebView.class);
            // an answer to the page's call reaches it as an event whose detail is JSON
            new PromiseWrapper("r1", view).resolve("done");
            StartApp.settle(home.getApplication(), home);
            String answer = shadowOf(view).getLastLoadedUrl();
            JsonObject detail = new Gson().getAdapter(JsonObject.class).fromJson(answer.substring(answer.indexOf("{detail: ") + 9, answer.lastIndexOf("})")));
            assertEquals("r1", detail.get("requestId").getAsString());
            assertEquals("done", detail.getAsJsonArray("result").get(0).getAsString());
            // a page bundle whose fetch fails after all fetches were sent is kept to be fetched again
            ServerSocket closing = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            new Thread(() -> {
                try (Socket fetch = closing.accept()) {
                    Thread.sleep(500);
                } catch (Exception ignored) {
                }
            }).start();
            Map<String, Object> shop = new HashMap<>();
            shop.put("name", "shop");
            shop.put("version", 1);
            shop.put("url", "http://127.0.0.1:" + closing.getLocalPort() + "/shop");
            new WebResourceManager(home).update(new WebResourceConfig(Collections.singletonMap("apps", Collections.singletonList(shop))));
            long until = System.currentTimeMillis() + 5000;
            while (AppPreferences.instance().getUndownloadedJsResources().isEmpty() && System.currentTimeMillis() < until) {
                Thread.sleep(50);
            }
            assertTrue(AppPreferences.instance().getUndownloadedJsResources().containsKey("shop_html_1"));
            String jeans = "{\"type\":\"NAVIGATION\",\"screenType\":\"multiWidgetPage\",\"url\":\"/search?q=jeans\",\"params\":{},\"loginType\":\"LOGIN_NOT_REQUIRED\"}";
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "fapp://action?value=" + Uri.encode(jeans)));
            StartApp.settle(home.getApplication(), home);
            boolean opened = false;
            for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
                opened |= shown instanceof MultiWidgetRecyclerFragment && "/search?q=jeans".equals(((MultiWidgetRecyclerFragment) shown).getPageUrl());
            }
            assertTrue(opened);
            // a page on a host the app does not know gets no bridge
            WebViewFragment foreign = open(home, "https://pages.elsewhere.example/help", false);
            assertNull(shadowOf(StartApp.find(foreign.requireView(), WebView.class)).getJavascriptInterface("Android"));
            // a page asked for in a bottom sheet opens in the sheet's container
            WebViewFragment sheet = open(home, "https://www.marketplace.example/pages/offers", true);
            assertTrue(sheet.getParentFragment() instanceof WebViewContainerFragment);
            assertNotNull(shadowOf(StartApp.find(sheet.requireView(), WebView.class)).getJavascriptInterface("Android"));
        } finally {
            server.stop();
        }
    }
}
