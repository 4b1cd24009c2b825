/*
 * Turns NavArgs into a Screen and then applies directions to a host. Typed args map straight to a
 * screen type. URI args are parsed by an optional router, and routes that carry constraints go to
 * an optional constraint handler. navigate looks up a handler in the registry for the screen,
 * host, state and args, and delegates to it. Results return through the ScreenCallback on
 * resolution and through the NavigationCallback on failure or completion.
 */
package com.flipkart.navigation.controller;

import navigation2.NavigationControllerFactory;
import app.navigation2.NavigationHandler;
import app.navigation2.NavigationHelper;
import app.navigation2.NavigatorRegistry;
import app.navigation.constraint.ConstraintHandler;
import app.navigation.constraint.RouteNavigator;
import app.nav.NavigationActivity;
import app.router.UriRouter;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.directions.typeargs.TypeNavArgs;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.navigation.screen.Screen;
import com.flipkart.navigation.screen.ScreenProvider;
import com.flipkart.navigation.screen.callbacks.ScreenCallback;
import com.flipkart.navigation.uri.resolvers.UriResolver;
import navigation.ConstraintResolverProvider;
import navigation.host.NavigableHost;

/**
 * A core component which resolves and then navigates to a screen, by applying directions.
 */
public class NavigationResolver {
    /**
     * The registry is created per resolver, so updateNavigation also gets a fresh registry.
     */
    private final NavigatorRegistry<Screen> navigators = new NavigatorRegistry<>();
    private final ScreenProvider screenProvider;

    private UriRouter uriResolver;
    private ConstraintHandler constraintHandler;

    public void navigate(NavigableHost navigationHost, NavigationActivity navigationState, NavArgs args, Screen screen, NavigationCallback navigationCallback) {
        // When no handler matches, failure code 9 is reported and no directions are applied.
        NavigationHandler<Screen> navigator = navigators.getNavigator(screen, navigationHost, navigationState, args);
        if (navigator != null) {
            navigator.applyDirections(navigationHost, screen, args, navigationCallback);
        } else {
            NavigationControllerFactory.notifyCallbackFailure(navigationCallback, args, 9, null);
        }
    }

    public NavigationResolver(ScreenProvider screenProvider, URLRouteConfig routeConfig, ConstraintResolverProvider constraintResolverProvider) {
        this.screenProvider = screenProvider;
        // Both collaborators are optional. Without a router, URI args fail with code 4. Without a
        // constraint handler, route constraints are not handled and the screen resolves directly.
        if (routeConfig != null) {
            this.uriResolver = new UriRouter(routeConfig);
        } else {
            this.uriResolver = null;
        }

        if (constraintResolverProvider != null) {
            constraintHandler = new ConstraintHandler(constraintResolverProvider);
        } else {
            constraintHandler = null;
        }
    }

    /**
     * After this call, URI args fail with code 4 because the router is gone. Typed args still
     * resolve through the screen provider.
     */
    void destroy() {
        if (uriResolver != null) {
            uriResolver.destroy();
            uriResolver = null;
        }

        if (constraintHandler != null) {
            constraintHandler = null;
        }
    }

    /**
     * Resolves the {@link Screen} for the given args, parsing their URI when required.
     */
    void resolveScreen(NavArgs args, ScreenCallback callback, RouteNavigator navigator, NavigationCallback navigationCallback) {
        // Non-URI args resolve synchronously. Only TypeNavArgs with a declared type get a screen;
        // all other cases pass a null screen to the callback.
        if (!args.requireURIResolution()) {
            Screen resolvedScreen = null;
            if (args instanceof TypeNavArgs) {
                String screenType = ((TypeNavArgs) args).getScreenType();
                ActivatedRoute route = new ActivatedRoute();
                route.setScreenType(screenType);
                if (!NavigationHelper.isUndeclared(screenType)) {
                    resolvedScreen = getScreenForRoute(route);
                }
            }
            callback.onScreenResolved(args, resolvedScreen);
        } else {
            if (uriResolver != null) {
                uriResolver.parse(args.getURI(), new UriResolver.ResolutionCallback() {
                    @Override
                    public void onRouteResolved(ActivatedRoute route) {
                        // When a route has constraints and a handler exists, the handler takes
                        // over and the ScreenCallback is not called here. The handler receives the
                        // RouteNavigator so it can continue navigation itself.
                        if (route.getConstraints() != null && constraintHandler != null)
                            constraintHandler.handleConstraints(navigator, args, route, navigationCallback);
                        else
                            callback.onScreenResolved(args, getScreenForRoute(route));
                    }

                    @Override
                    public void onRouteNotRecognized(String message) {
                        // An unrecognised route still resolves, to the fallback screen type, and
                        // the screen callback runs before the failure is reported with code 10 and
                        // the message.
                        ActivatedRoute route = new ActivatedRoute();
                        route.setScreenType("NAV_FALLBACK_SCREEN");
                        callback.onScreenResolved(args, getScreenForRoute(route));
                        NavigationControllerFactory.notifyCallbackFailure(navigationCallback, args, 10, message);
                    }
                });
            } else {
                // The ScreenCallback is never called on this path, so a chain in the controller
                // stops at this step.
                NavigationControllerFactory.notifyCallbackFailure(navigationCallback, args, 4, "Navigation failed, use TypeNavArgs or provide URL Routing Config!");
            }
        }
    }

    Screen getScreenForRoute(ActivatedRoute route) {
        // The screen provider is used as given, and whatever it returns, including null, is passed
        // on.
        return screenProvider.getScreen(route);
    }
}
