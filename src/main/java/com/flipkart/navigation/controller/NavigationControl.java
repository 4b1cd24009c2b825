package com.flipkart.navigation.controller;

import com.flipkart.navigation.directions.NavArgs;

import app.navigation6.NavigationDependencies;
import navigation.host.NavigableHost;

/**
 * NavigationController treats the last added host as the current one, so the order of addHost
 * calls decides where navigations land.
 */
public interface NavigationControl {
    /**
     * Adds a host for future navigations.
     */
    void addHost(NavigableHost host);

    /**
     * Takes {@code NavArgs} applies directives for a Screen.
     * Can have infinite number of sequential {@code NavArgs}.
     * So, when {@code navigate(routeA, RouteB, RouteC)} is called,
     * on {@code routeA}'s navigation success, {@code routeB}'s navigation
     * is triggered and subsequently for {@code routeC}.
     */
    void navigate(NavArgs... args);

    /**
     * Removes host.
     */
    void removeHost(NavigableHost host);

    /**
     * Updates routing manifest.
     * This impacts all future calls as well as pending calls in queue.
     */
    void updateNavigation(NavigationDependencies dependencies);
}
