/*
 * Collects the arguments for a NavigationController: the activity, lifecycle owner and screen
 * provider come through the constructor, and the route config, constraint resolver provider and
 * callback come through chained setters. build passes all six to the NavigationController
 * constructor.
 */
package navigation2;

import androidx.lifecycle.LifecycleOwner;

import app.nav.NavigationActivity;

import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.controller.NavigationController;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.navigation.screen.ScreenProvider;

import navigation.ConstraintResolverProvider;

/*
    used by NavigationControllerFactory to build and configure NavigationController
 */
public class NavigationControllerBuilder {

    /**
     * No null checks are made here; a null owner fails only when build calls getLifecycle.
     */
    public NavigationControllerBuilder(NavigationActivity controllerConfig, LifecycleOwner owner, ScreenProvider screenProvider) {
        this.controllerConfig = controllerConfig;
        this.lifecycleOwner = owner;
        this.screenProvider = screenProvider;
    }

    private NavigationActivity controllerConfig;
    private LifecycleOwner lifecycleOwner;
    private ScreenProvider screenProvider;

    private URLRouteConfig routeConfig;
    private ConstraintResolverProvider constraintResolverProvider;
    private NavigationCallback callback;

    public NavigationController build() {
        // Any optional value whose setter was never called is passed as null; the lifecycle is
        // read at build time, not at construction.
        return new NavigationController(controllerConfig, lifecycleOwner.getLifecycle(), screenProvider, routeConfig, constraintResolverProvider, callback);
    }

    public NavigationControllerBuilder setCallback(NavigationCallback callback) {
        // Each setter returns this for chaining, and a repeated call replaces the earlier value.
        this.callback = callback;
        return this;
    }

    public NavigationControllerBuilder setConstraintResolverProvider(ConstraintResolverProvider constraintResolverProvider) {
        this.constraintResolverProvider = constraintResolverProvider;
        return this;
    }

    public NavigationControllerBuilder setRouteConfig(URLRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
        return this;
    }
}
