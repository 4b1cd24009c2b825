/*
 * Converts a Rome navigation action into either a NavigateAction or a WidgetAction dispatched on
 * the redux store. handleRomeAction builds a URL from the action's screen name and resolves it
 * through the router with a callback. An unrecognized route falls back to the widget action. A
 * resolved route has its screen type refined, runs journey handling, copies path-meta flags into
 * the renderable action's params, builds screen args and posts tracking. It then either stops for
 * login handling or dispatches the navigation args chosen by createNavigationArgs.
 */
package com.flipkart.shopsy.redux.middleware.routing;

import app.cart.model.NavigationData;
import journey.JourneyUtils;
import app.log.Logger2;
import app.redux.actions.NavigateAction;
import app.redux.actions.RomeAction;
import app.redux.actions.WidgetAction;
import app.router.UriRouter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.directions.NavigationOptions;
import com.flipkart.navigation.directions.typeargs.IDForResult;
import com.flipkart.navigation.directions.typeargs.IDForward;
import com.flipkart.navigation.directions.typeargs.NavigationArgs;
import com.flipkart.navigation.models.uri.URLMeta;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.navigation.uri.resolvers.UriResolver;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.journeypagetags.JourneyImplType;
import com.flipkart.shopsy.redux.navigation.args.ActivityReplace;
import com.flipkart.shopsy.redux.navigation.screens.ScreenArgsUtils;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.MarketplaceFilterUtil;
import com.flipkart.shopsy.utils.URLUtils;

import java.util.Collections;
import java.util.Map;

public class RomeNavigationHandler {

    /**
     * Picks the navigation style in a fixed order: a path-meta openAsReactChild value that parses
     * as true wins, then a killCurrentPage param, otherwise a plain forward. Boolean.parseBoolean
     * ignores case, so "True" also opens as a React child.
     */
    private static NavigationArgs createNavigationArgs(String screenType, String url, Bundle bundle, URLMeta urlMeta, Map<String, Object> params) {
        if (urlMeta != null && urlMeta.getPathMeta() != null
                && Boolean.parseBoolean(urlMeta.getPathMeta().get("openAsReactChild"))) {
            // Opens the screen for a result, with the fixed tag and request code 100, instead of
            // forwarding to the URL.
            return new IDForResult(screenType, "REACT_CHILD_TAG", 100, bundle);
        } else if (params.containsKey("killCurrentPage")) {
            Object paramValue = params.get("killCurrentPage");
            // Only a real Boolean true counts, so params {killCurrentPage: "true"} (a String)
            // still falls through to IDForward.
            boolean killCurrentPage = paramValue instanceof Boolean && (Boolean) paramValue;
            if (killCurrentPage) {
                return new ActivityReplace(screenType, url, bundle);
            }
        }
        return new IDForward(screenType, url, bundle);
    }

    /**
     * Actions that are not RomeAction are ignored and nothing is dispatched.
     */
    static void handleRomeAction(Handler mainHandler, UriRouter router, Context context, Action action,
                                 Store<AppState, Action> store) {
        if (action instanceof RomeAction) {
            RomeAction romeAction = (RomeAction) action;
            NavigationData navigationData = romeAction.getRomeAction();
            String screenName = navigationData.screenName;
            // Runs before the navigation check, so the current context is updated even when the
            // widget-action fallback is taken.
            ActionRouter.setCurrentContext(screenName);
            // A null router, a type other than NAVIGATION (case-insensitive) or an empty screen
            // name skips routing and dispatches the widget action instead.
            if (router != null && "NAVIGATION".equalsIgnoreCase(navigationData.type) && !TextUtils.isEmpty(screenName)) {

                // This URL, not route.getUrl(), is what later reaches createNavigationArgs.
                final String url = URLUtils.getFlipkartUrl(screenName);
                RouteUtils.parseURL(router, URLUtils.getLanguageInsensitiveCompleteUrl(url), new UriResolver.ResolutionCallback() {

                    @Override
                    public void onRouteNotRecognized(String uri) {
                        store.dispatch(new WidgetAction(((RomeAction) action).getWidgetActionData()));
                    }

                    @Override
                    public void onRouteResolved(ActivatedRoute route) {
                        // A resolved route with no screen type dispatches nothing at all.
                        if (route.getScreenType() != null) {
                            final String currentPageName = (String) ((RomeAction) action).getRomeAction().extras.get("screenName");
                            // Grocery means the marketplace query parameter contains "GROCERY" as
                            // a substring, for example "FLIPKART_GROCERY".
                            boolean isGrocery = route.getUrlMeta() != null
                                    && route.getUrlMeta().getQueryParams() != null
                                    && route.getUrlMeta().getQueryParams().containsKey("marketplace")
                                    && (route.getUrlMeta().getQueryParams().get("marketplace") != null && route.getUrlMeta().getQueryParams().get("marketplace").contains("GROCERY"));
                            // FILTERS screens are rerouted whatever their marketplace.
                            if (isGrocery || route.getScreenType().equals("FILTERS")) {
                                route = MarketplaceFilterUtil.overrideRouteForGrocery(route, currentPageName);
                            }
                            RenderableAction renderableAction = ((RomeAction) action).getWidgetActionData().getAction();
                            String screenType = route.getScreenType();
                            Logger2.debug("REDNAV", "Route found! " + route.getUrl() + " " + screenType);
                            // The refined type replaces both the local and the route's screen
                            // type, so the journey lookups, buildScreenArgs and
                            // createNavigationArgs all see it; the debug log above shows the
                            // unrefined type.
                            screenType = ScreenArgsUtils.refineScreenType(context, route, navigationData);
                            route.setScreenType(screenType);
                            String journeyName = JourneyUtils.getJourneyNameFromUrlMeta(route);
                            String journeyRole = JourneyUtils.getJourneyRoleFromUrlMeta(route);
                            if (journeyName != null)
                                JourneyUtils.handleJourney(journeyName, journeyRole, renderableAction, context, JourneyImplType.DEFAULT);
                            // Stays null when there is no renderable action, in which case the
                            // navigation args carry a null bundle and createNavigationArgs gets an
                            // empty params map.
                            Bundle buildScreenArgs = null;
                            if (renderableAction != null) {

                                URLMeta meta = route.getUrlMeta();
                                if (meta != null && meta.getPathMeta() != null) {
                                    // Only the exact uppercase string "TRUE" enables these flags.
                                    // They are written into params before buildScreenArgs runs,
                                    // and createNavigationArgs reads the same params map.
                                    if (TextUtils.equals(meta.getPathMeta().get("useSecureFetch"), "TRUE"))
                                        renderableAction.params.put("useSecureFetch", Boolean.TRUE);
                                    String hostName = meta.getPathMeta().get("hostName");
                                    if (hostName != null)
                                        renderableAction.params.put("hostName", hostName);
                                    String basePath = meta.getPathMeta().get("basePath");
                                    if (basePath != null) {
                                        renderableAction.params.put("basePath", basePath);
                                    }
                                    if (TextUtils.equals(meta.getPathMeta().get("reactNewV4Flow"), "TRUE")) {
                                        renderableAction.params.put("reactNewV4Flow", Boolean.TRUE);
                                    }
                                }
                                buildScreenArgs = RouteUtils.buildScreenArgs(context, route, renderableAction, ((RomeAction) action).getGlobalContextInfo());
                            }
                            // Tracking is posted before the login check, so it fires even when
                            // login handling takes over the navigation.
                            RouteUtils.postTracking(mainHandler, ((RomeAction) action).getWidgetActionData(), ((RomeAction) action).getGlobalContextInfo());
                            // When the login handler returns true, it has taken over and no
                            // NavigateAction is dispatched.
                            if (LoginUtils.handleLoginNavigation(context, ((RomeAction) action).getRomeAction(), route, buildScreenArgs))
                                return;
                            final NavigationArgs navigationArgs = createNavigationArgs(screenType, url, buildScreenArgs, route.getUrlMeta(), renderableAction != null ? renderableAction.params : Collections.<String, Object>emptyMap());
                            // Marks this as a non-primary navigation.
                            navigationArgs.setNavigationOptions(new NavigationOptions.Builder().setPrimaryNavigation(false).build());
                            store.dispatch(new NavigateAction(navigationArgs));
                        }
                    }
                });
            } else {
                // The fallback for actions that cannot be routed is to dispatch the widget action
                // as-is.
                store.dispatch(new WidgetAction(romeAction.getWidgetActionData()));
            }
        }
    }
}
