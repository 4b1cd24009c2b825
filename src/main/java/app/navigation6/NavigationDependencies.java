/*
 * Supplies the four objects navigation needs: route configuration, screens, constraint resolvers
 * and a navigation callback.
 */
package app.navigation6;

import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.navigation.screen.ScreenProvider;

import navigation.ConstraintResolverProvider;

public interface NavigationDependencies {
    URLRouteConfig getRouteConfig();
    ScreenProvider getScreenProvider();
    ConstraintResolverProvider getConstraintResolverProvider();
    com.flipkart.navigation.controller.NavigationCallback getNavigationCallback();
}
