/*
 * Runs a chain of navigations one step at a time. navigate starts at index 0, and the resolver
 * turns each NavArgs into a Screen, possibly asynchronously. onScreenReady then picks a host and
 * hands the step to the resolver with a wrapping callback. That callback forwards each outcome to
 * the shared callback and moves to the next index only on success, so one failure ends the chain.
 * Hosts form a stack whose last entry is the current host. The ON_DESTROY observer nulls the
 * shared state, so later calls do nothing or report failure.
 */
package com.flipkart.navigation.controller;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.nav.NavigationActivity;
import app.navigation6.NavigationDependencies;
import app.navigation.constraint.RouteNavigator;
import navigation2.NavigationControllerFactory;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.navigation.screen.Screen;
import com.flipkart.navigation.screen.ScreenProvider;
import navigation.ConstraintResolverProvider;
import navigation.host.NavigableHost;

import java.util.ArrayList;
import java.util.List;

public class NavigationController implements LifecycleObserver, RouteNavigator {
    /**
     * Used as a stack: the last added host is the current one. It is null after destroy, so
     * addHost and removeHost then do nothing.
     */
    private List<NavigableHost> hosts;
    /**
     * Replaced by updateNavigation and null after destroy. navigateAt reads it afresh for each
     * step, so later steps of a running chain use whichever resolver is current.
     */
    private NavigationResolver resolver;

    private NavigationActivity navigationState;
    private NavigationCallback callback;

    public NavigationController(NavigationActivity navigationState, Lifecycle lifeCycle, ScreenProvider screenProvider, URLRouteConfig routeConfig, ConstraintResolverProvider constraintResolverProvider, NavigationCallback callback) {
        resolver = new NavigationResolver(screenProvider, routeConfig, constraintResolverProvider);
        hosts = new ArrayList<>();
        this.navigationState = navigationState;
        this.callback = callback;

        // Registering here is what makes destroy run on ON_DESTROY.
        lifeCycle.addObserver(this);
    }


    /*
    Recursively navigates to next screen provided we have next screen to navigate.
     */
    private void navigateAt(NavArgs[] navArgsList, int index) {
        // This ends the chain after the last step, and it makes an empty argument list a no-op.
        if (navArgsList.length == index) return;
        if (resolver != null) {
            // The lambda captures the array and the index so the chain can resume from the
            // resolver's callback. If resolution reports a failure instead, the lambda never runs
            // and the remaining steps are dropped.
            resolver.resolveScreen(navArgsList[index], (args, resolvedScreen) -> onScreenReady(navArgsList, index, args, resolvedScreen), this, callback);
        }
    }

    private NavigableHost currentHost() {
        NavigableHost currentHost = null;
        // Both a destroyed controller (null list) and an empty stack give null here.
        if (hosts != null && hosts.size() > 0)
            currentHost = hosts.get(hosts.size() - 1);

        return currentHost;
    }

    private void onScreenReady(NavArgs[] navArgsList, int index, NavArgs args, Screen resolvedScreen) {
        // Inside this anonymous class, callback means the controller's field, not
        // navigateToScreen's parameter. An updateNavigation call made while the chain is pending
        // therefore redirects its notifications.
        navigateToScreen(args, resolvedScreen, new NavigationCallback() {
            @Override
            public void onSuccess(NavArgs navArgs) {
                NavigationControllerFactory.notifySuccess(callback, navArgs);
                // The next step starts only after this one succeeds. For example, with navigate(a,
                // b, c), a's success triggers index 1 (b), and b's success triggers index 2 (c).
                // Index 3 equals the length, so the chain stops.
                navigateAt(navArgsList, index + 1);
            }

            @Override
            public void onFailure(NavArgs navArgs, int errorCode, String message) {
                // Failure does not advance the index, so the steps after this one never run.
                NavigationControllerFactory.notifyCallbackFailure(callback, navArgs, errorCode, message);
            }

            @Override
            public void onFragmentSuccess(NavArgs navArgs, Fragment fragment) {
                NavigationControllerFactory.notifyFragmentSuccess(callback, navArgs, fragment);
                navigateAt(navArgsList, index + 1);
            }
        });
    }

    private void navigateToScreen(NavArgs args, Screen resolvedScreen, NavigationCallback callback) {
        NavigableHost navigableHost = resolveHost(args, resolvedScreen);
        NavigationActivity navigationState = getActiveNavigationState();
        // If any one of the three is missing, code 6 goes to the given callback and nothing is
        // navigated.
        if (navigableHost == null || navigationState == null || resolver == null) {
            NavigationControllerFactory.notifyCallbackFailure(callback, args, 6, null);
        } else {
            resolver.navigate(navigableHost, navigationState, args, resolvedScreen, callback);
        }
    }

    @Nullable
    private NavigationActivity getActiveNavigationState() {
        // The navigation state is usable only while it reports canNavigate; otherwise callers
        // treat it as absent.
        return (navigationState != null && navigationState.canNavigate()) ? navigationState : null;
    }

    private NavigableHost resolveHost(NavArgs args, Screen screen) {
        NavigableHost currentHost = currentHost();
        // The navigation state doubles as a host, and it is the fallback when no stacked host
        // applies.
        NavigableHost navigableHost = getActiveNavigationState();
        // There are three cases. When the args ask for the current host and the stack is
        // non-empty, the top host is used only if it can navigate, else the result is null. When
        // they ask for it and the stack is empty, the navigation state is used. Otherwise the
        // navigation state is always used.
        if (args.useCurrentHost(screen)) {
            if (currentHost != null) {
                currentHost = currentHost.canNavigate() ? currentHost : null;
            } else {
                currentHost = navigableHost;
            }
            return currentHost;
        } else {
            return navigableHost;
        }
    }

    @Override
    public void addHost(NavigableHost host) {
        if (hosts != null) hosts.add(host);
    }

    @Override
    public void removeHost(NavigableHost host) {
        if (hosts != null)
            hosts.remove(host);
    }

    @Override
    public void updateNavigation(NavigationDependencies dependencies) {
        // The callback is replaced together with the resolver, so pending steps also report to the
        // new listener.
        this.resolver = new NavigationResolver(dependencies.getScreenProvider(), dependencies.getRouteConfig(), dependencies.getConstraintResolverProvider());
        this.callback = dependencies.getNavigationCallback();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        this.navigationState = null;
        // The resolver releases its router before the field is cleared; once the resolver is null,
        // navigateAt and navigate(args, route) do nothing.
        if (resolver != null) resolver.destroy();
        this.resolver = null;
        this.hosts = null;
    }

    @Override
    public void navigate(NavArgs... args) {
        navigateAt(args, 0);
    }

    @Override
    public void navigate(NavArgs args, ActivatedRoute route) {
        // This entry point runs a single step with the current callback and does not continue any
        // chain.
        if (resolver != null) {
            Screen screen = resolver.getScreenForRoute(route);
            navigateToScreen(args, screen, callback);
        }
    }
}
