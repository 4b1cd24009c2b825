/*
 * Mutable holder for a URLRouteConfig and one boolean flag, exposed through getters and setters;
 * CheckoutConfigAdapter creates a fresh instance for each JSON object it reads and fills it
 * through the setters.
 */
package com.flipkart.android.configmodel;

import com.flipkart.navigation.models.uri.URLRouteConfig;

public class CheckoutConfig {
    private URLRouteConfig routeConfig;
    private boolean isReduxCheckoutEnabled;

    public CheckoutConfig() {
    }

    public URLRouteConfig getRouteConfig() {
        return routeConfig;
    }

    public boolean isReduxCheckoutEnabled() {
        return isReduxCheckoutEnabled;
    }

    public void setReduxCheckoutEnabled(boolean reduxCheckoutEnabled) {
        isReduxCheckoutEnabled = reduxCheckoutEnabled;
    }

    public void setRouteConfig(URLRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }
}
