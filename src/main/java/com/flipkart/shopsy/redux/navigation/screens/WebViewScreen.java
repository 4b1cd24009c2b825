/*
 * Turns a navigation action into the arguments for a web-view fragment, and later picks which
 * fragment to build from those arguments. createScreenArgs writes its results into the same params
 * bundle it receives. It stores either a nested "metaArgs" bundle or a plain "url" entry.
 * getFragment checks those keys in turn: "metaArgs", then "url", then the
 * "bundleType"/"webViewAction" pair. The two static builders make bundles that match getFragment's
 * second and third branches.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.analytics2.OmnitureTracker;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.screen.FragmentScreen;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.StringUtils;
import app.crash.CrashLogger;
import journey.JourneyPageTag;
import app.webview.WebViewFactory;

import java.util.HashMap;
import java.util.Map;

public class WebViewScreen extends FragmentScreen {

    /**
     * Produces a bundle with neither "metaArgs" nor "url", so getFragment always reaches its last
     * branch for it. A null or empty webViewAction is left out, while bundleType is stored even
     * when null.
     */
    public static Bundle buildWebBundle(String bundleType, String webViewAction) {
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(webViewAction)) {
            bundle.putString("webViewAction", webViewAction);
        }
        bundle.putString("bundleType", bundleType);
        return bundle;
    }

    /**
     * Matches getFragment's "url" branch. If url is null or empty, getFragment skips that branch
     * and builds the default static-page web view instead.
     */
    public static Bundle buildWebUrlBundle(String url, boolean hideMenuItem) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("hideMenuItem", hideMenuItem);
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    public Bundle createScreenArgs(Bundle params) {

        // With no action, params is returned untouched, and getFragment then depends on whatever
        // keys the caller already put there.
        RenderableAction action = ScreenArgsUtils.fetchMAPIAction(params);
        if (action != null) {
            Bundle urlMetaInfoBundle = params.getBundle("urlMeta");
            if (urlMetaInfoBundle != null) {
                String screenType = action.getScreenType();
                // A missing screen type is only logged. Processing carries on, and the action is
                // treated as a non-ads web view.
                if (screenType == null) {
                    Map<String, String> extraMap = new HashMap<>();
                    extraMap.put("action", action.toString());
                    CrashLogger.logCustomEvents("actionMissingScreenType", extraMap);
                }
                // Compares against the enum constant's toString, so the action's screen type must
                // be that exact text.
                boolean isAdsWebview = screenType != null && screenType.equals(AppAction.adsWebview.toString());
                Map<String, Object> actionParams = action.getParams();
                // Ads web views are always loaded with GET
                String method = isAdsWebview ? "GET" : StringUtils.fetchString(actionParams, "methodType");

                String title = StringUtils.fetchString(actionParams, "title");
                String trackingContext = StringUtils.fetchString(actionParams, "trackingContext");
                boolean hideMenuItem = StringUtils.fetchBoolean(actionParams, "hideMenuItem");
                boolean isUltraFlow = StringUtils.fetchBoolean(actionParams, "ultraPaymentFlow");

                boolean isBottomNavAction = StringUtils.fetchBoolean(actionParams, "isBottomNavAction");


                String toolbarState = urlMetaInfoBundle.getString("toolbarState");

                Bundle metaArgs = new Bundle();
                metaArgs.putString("WEBVIEW_EXTRAS_URL", action.getUrl());
                metaArgs.putString("WEBVIEW_EXTRAS_VERB", method);
                metaArgs.putString("WEBVIEW_EXTRAS_TITLE", title);
                metaArgs.putBoolean("WEBVIEW_EXTRAS_HIDE_MENU_ITEM", hideMenuItem);
                metaArgs.putBoolean("WEBVIEW_ULTRA_PAYMENT_FLOW", isUltraFlow);
                metaArgs.putBoolean("isBottomNavAction", isBottomNavAction);
                metaArgs.putString("WEBVIEW_EXTRAS_TOOLBAR_STATE", toolbarState);
                // The page tag is copied only when it really is a JourneyPageTag. Any other value
                // under that key is dropped.
                Object pageTag = actionParams.get("journeyPageTag");
                if(pageTag instanceof JourneyPageTag) {
                    metaArgs.putSerializable("journeyPageTag", (JourneyPageTag)pageTag);
                }

                if ("IN_YOUR_CART_BUY_NOW".equals(trackingContext)) {
                    OmnitureTracker.sendCheckoutEvent(true);
                }
                // The ads data goes into the outer params, next to "TAG" and "metaArgs", not into
                // metaArgs.
                if (isAdsWebview) {
                    params.putString("WEBVIEW_EXTRAS_ADS_DATA", StringUtils.fetchString(actionParams, "param_brand_ads_web_view_data"));
                }
                params.putString("TAG", action.getUrl());
                params.putBundle("metaArgs", metaArgs);
            } else {
                // Without "urlMeta", only "url" is set. getFragment then uses its url branch, and
                // hideMenuItem defaults to true unless the caller set it.
                params.putString("url", action.getUrl());
            }
        }
        return params;
    }

    @Override
    public Fragment getFragment(Bundle params) {
        // The order of checks decides the fragment: metaArgs wins over url, and url wins over the
        // static-page fallback. Null params yields no fragment.
        if (params != null) {
            Bundle metaArgs = params.getBundle("metaArgs");
            if (metaArgs != null) {
                Fragment fragment = new WebViewFragment();
                fragment.setArguments(metaArgs);
                return fragment;
            }
            String url = params.getString("url");
            if(!TextUtils.isEmpty(url)) {
                return WebViewFactory.newInstance(url, params.getBoolean("hideMenuItem", true));
            }
            String webViewAction = params.getString("webViewAction");
            // getString with a default returns "staticPageBundle" when "bundleType" is absent or
            // explicitly null.
            return WebViewFactory.newInstance("web", params.getString("bundleType",
                    "staticPageBundle"), webViewAction);
        }
        return null;
    }

    @Override
    public String getType() {
        return "WEB_VIEW";
    }
}
