/*
 * Redux middleware that intercepts deep-link and ROME actions and hands them to their routing
 * handlers instead of the next dispatcher, passing every other action on unchanged. A URI router
 * is built lazily from the redux config when such an action arrives, and both handlers share the
 * application context and one main-looper Handler.
 */
package com.flipkart.shopsy.redux.middleware.routing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.flipkart.android.configmodel.CheckoutConfig;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.redux.state.AppState;

import com.flipkart.logging.AppLogger;
import app.router.UriRouter;

public class RoutingMiddleware implements Middleware<AppState, Action> {
    private final Context appContext;
    private final DeepLinkProcessor deepLinkProcessor;
    private final Handler mainHandler;
    /**
     * Null until a route config is available; while null, deep links are decoded by the server.
     */
    private UriRouter routeResolver;

    public RoutingMiddleware(Context context) {
        this.appContext = context.getApplicationContext();
        this.deepLinkProcessor = new DeepLinkProcessor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the router once; when the config has no route config it logs and leaves the field
     * null, so the next deep-link or ROME action tries again.
     */
    private void ensureRouteResolver() {
        if (routeResolver == null) {
            CheckoutConfig reduxConfig = FlipkartApplication.getConfigManager().getReduxConfig();
            URLRouteConfig routeConfig = reduxConfig != null ? reduxConfig.getRouteConfig() : null;
            if (routeConfig != null) {
                routeResolver = new UriRouter(routeConfig);
            } else {
                AppLogger.logCustomEvents("RouteInitialisation failed", "error", "routeConfig is null, falling back to legacy action handling");
            }
        }
    }

    @Override
    public void dispatch(Action action, Store<AppState, Action> store, Dispatcher<Action> dispatcher) {
        switch (action.getType()) {
            case "DEEP_LINK_PN":
            case "DEEP_LINK":
                ensureRouteResolver();
                deepLinkProcessor.processDeepLink(mainHandler, routeResolver, appContext, action, store);
                break;
            case "ROME":
                ensureRouteResolver();
                RomeNavigationHandler.handleRomeAction(mainHandler, routeResolver, appContext, action, store);
                break;

            default:
                dispatcher.dispatch(action);
                break;
        }
    }

}
