/*
 * Mutable holder for one URLRouteConfig; the field stays null until setRouteConfig stores a
 * reference, which the getter returns.
 */
package com.flipkart.android.configmodel;

import com.flipkart.navigation.models.uri.URLRouteConfig;

public class RouteConfigHolder {
    private URLRouteConfig routeConfig;

    public URLRouteConfig getRouteConfig() {
        return routeConfig;
    }

    public void setRouteConfig(URLRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }
}
