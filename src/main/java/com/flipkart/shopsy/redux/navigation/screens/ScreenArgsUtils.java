/*
 * Static helpers that build and read the navigation argument bundle shared by the screens here.
 * buildBaseInputBundle stores the action, the optional global context and the route's path meta as
 * a nested urlMeta bundle; createScreenArgs then lets the route's screen add its own keys to that
 * same bundle. fetchMAPIAction and fetchGlobalContextInfo read those keys back. refineScreenType
 * lets a screen that implements ScreenArgsRefiner swap the route's screen type. setReactScreenArgs
 * merges urlMeta into the action's params and sets the react names that the react screens read.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.navigation.screen.Screen;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.redux.ReduxDependencyProvider;
import com.flipkart.shopsy.redux.navigation.AppScreenProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.cart.model.NavigationData;
import app.manager.LogoutHandler;
import navigation.ScreenArgsRefiner;

public class ScreenArgsUtils {

    /**
     * The action is always written, even when null; global context and urlMeta are added only when
     * present.
     */
    public static Bundle buildBaseInputBundle(RenderableAction action, GlobalContextInfo globalContextInfo, ActivatedRoute route){
        Bundle inputBundle = new Bundle();
        inputBundle.putSerializable("mapiAction", action);
        if (globalContextInfo != null) {
            inputBundle.putParcelable("globalContextInfo", globalContextInfo);
        }
        if(route!= null && route.getUrlMeta()!=null){
            Map<String,String> pathMeta = route.getUrlMeta().getPathMeta();
            if(pathMeta!= null){
                Bundle urlMetaBundle = new Bundle();
                // Each path-meta pair becomes a string entry, so {screenName=home} becomes
                // urlMeta.screenName = "home".
                for(Map.Entry<String, String> mapEntry : pathMeta.entrySet()){
                    urlMetaBundle.putString(mapEntry.getKey(), mapEntry.getValue());
                }
                inputBundle.putBundle("urlMeta", urlMetaBundle);
            }
        }
        return inputBundle;
    }

    public static Bundle createScreenArgs(AppScreenProvider appScreenProvider,
                                          ActivatedRoute activatedRoute, RenderableAction action, GlobalContextInfo globalContextInfo) {
        // Set Common Extras
        final Bundle inputBundle = buildBaseInputBundle(action, globalContextInfo, activatedRoute);
        // Set Screen Specific extras from overridden method
        final Screen screen = appScreenProvider.getScreen(activatedRoute);
        // The return value is ignored, so a screen must add its keys to this bundle in place;
        // every createScreenArgs override shown here returns the bundle it was given.
        screen.createScreenArgs(inputBundle);
        return inputBundle;
    }

    public static GlobalContextInfo fetchGlobalContextInfo(Bundle inputBundle) {
        // Returns null when the key is absent.
        return (GlobalContextInfo) inputBundle.getParcelable("globalContextInfo");
    }

    public static RenderableAction fetchMAPIAction(Bundle inputBundle) {
        // Yields null for a missing key or a value of another type, so callers need only a null
        // check.
        final Serializable object = inputBundle.getSerializable("mapiAction");

        return (object instanceof RenderableAction) ? (RenderableAction) object : null;
    }

    /**
     * Falls back to the route's own screen type when the context provides no screen provider or
     * the screen does not refine types.
     */
    public static String refineScreenType(Context context, ActivatedRoute activatedRoute, NavigationData data) {
        AppScreenProvider appScreenProvider = null;
        if (context instanceof ReduxDependencyProvider) {
            ReduxDependencyProvider reduxDependencyProvider = (ReduxDependencyProvider) context;
            appScreenProvider = reduxDependencyProvider.getAppScreenProvider();
        }
        if (appScreenProvider != null) {
            Screen screen = appScreenProvider.getScreen(activatedRoute);
            if (screen instanceof ScreenArgsRefiner) {
                return ((ScreenArgsRefiner) screen).refineScreenType(activatedRoute.getScreenType(), data);
            }
        }
        return activatedRoute.getScreenType();
    }

    /**
     * Extracts react screen params and push it to mapi Action
     *
     * @param screenArgs which has mapi action
     * @return the same bundle, with the react screen args added
     */

    public static Bundle setReactScreenArgs(Bundle screenArgs) {
        // Now action to navigate to awesome project , awesome source folder depends on navigation url data, if data present
        // @key params:  currently works only when data is present

        final RenderableAction action = fetchMAPIAction(screenArgs);
        if (action != null) {
            String screenName = null;
            if (action.getParams() != null) {
                // A screenName in the action params is the starting value; a non-empty one in
                // urlMeta replaces it below.
                screenName = (String) action.getParams().get("screenName");
            }
            Bundle urlMeta = screenArgs.getBundle("urlMeta");

            if (urlMeta != null) {
                Map<String, String> params = new HashMap<>();
                for (String key : urlMeta.keySet()) {
                    // A bundle built by buildBaseInputBundle holds only strings, so the cast holds
                    // for it; null values are skipped.
                    String urlValue = (String) urlMeta.get(key);
                    if (urlValue != null) {
                        params.put(key, urlValue);
                    }
                }
                // This guarantees params exist, which the styling writes further down rely on.
                if (action.params == null) {
                    action.params = new HashMap<>();
                }
                action.params.put("urlMeta", params);
                if (!TextUtils.isEmpty(urlMeta.getString("screenName"))) {
                    screenName = urlMeta.getString("screenName");
                }
            }

            String projectName = null;
            String bundleName = null;
            // With LogoutHandler.enabled false the names are fixed at AwesomeProject and index
            // whatever urlMeta holds; with it true they come from urlMeta, or stay null without
            // it.
            if (!LogoutHandler.enabled) {
                projectName = "AwesomeProject";
                bundleName = "index";
            } else {
                if (urlMeta != null) {
                    projectName = urlMeta.getString("projectName");
                    bundleName = urlMeta.getString("bundleName");
                }
            }

            // action.params is non-null in this block, because the urlMeta branch above created it
            // when missing.
            if (urlMeta != null) {
                String toolbarColor = urlMeta.getString("toolbarColor");
                String toolbarTheme = null;

                // Toolbar theme
                if (FlipkartApplication.getConfigManager().getWhiteHeaderEnabled()) {
                    toolbarTheme = urlMeta.getString("toolbarTheme", "light");
                }
                String pageColor = urlMeta.getString("pageColor");
                String pageTheme = urlMeta.getString("pageTheme");
                String progressColor = urlMeta.getString("progressColor");
                String navigationBarColor = urlMeta.getString("navigationBarColor");
                String orientation = urlMeta.getString("orientation");
                String shouldAutoHideBar = urlMeta.getString("shouldAutoHideSystemUI");

                // Only keys present in urlMeta are copied, so existing params are not overwritten
                // with null.
                if (pageColor != null)
                    action.params.put("pageColor", pageColor);
                if (toolbarColor != null)
                    action.params.put("toolbarColor", toolbarColor);
                if (toolbarTheme != null)
                    action.params.put("toolbarTheme", toolbarTheme);
                if (pageTheme != null)
                    action.params.put("pageTheme", pageTheme);
                if (progressColor != null)
                    action.params.put("progressColor", progressColor);
                if (navigationBarColor != null)
                    action.params.put("navigationBarColor", navigationBarColor);
                if (orientation != null)
                    action.params.put("orientation", orientation);
                if (shouldAutoHideBar != null)
                    action.params.put("shouldAutoHideSystemUI", Boolean.valueOf(shouldAutoHideBar));
            }

            // Empty or null names are not written, so earlier values under these keys remain.
            if (!TextUtils.isEmpty(bundleName)) {
                screenArgs.putString("bundleName", bundleName);
            }
            if (!TextUtils.isEmpty(screenName)) {
                screenArgs.putString("screenName", screenName);
            }
            if (!TextUtils.isEmpty(projectName)) {
                screenArgs.putString("projectName", projectName);
            }
        }
        return screenArgs;
    }
}
