package navbuilder;

import androidx.lifecycle.LifecycleOwner;

import com.flipkart.navigation.controller.NavigationController;
import com.flipkart.navigation.controller.b_2;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.navigation.screen.ScreenProvider;

import app.navconstraint.ConstraintResolverProvider;
import app.navhost.NavigationHost;

/**
 * Builder class for NavigationController.
 */
public class NavigationControllerBuilder {
    /**
     * These three are optional and stay null unless their setter is called before build.
     */
    private b_2 callback;
    private URLRouteConfig routeConfig;
    private NavigationHost host;
    private LifecycleOwner owner;
    private ConstraintResolverProvider constraintResolverProvider;
    private ScreenProvider screenProvider;

    /**
     * Host, lifecycle owner and screen provider are required and are stored without null checks.
     */
    public NavigationControllerBuilder(
        NavigationHost host,
        LifecycleOwner lifecycle,
        ScreenProvider screenProvider
    ) {
        this.host = host;
        this.owner = lifecycle;
        this.screenProvider = screenProvider;
    }

    /**
     * Build and return the configured NavigationController.
     */
    public NavigationController build() {
        // Each call builds a new controller from the current field values. Setters called after a
        // build affect only later builds.
        return new NavigationController(
            host, owner, screenProvider,
            routeConfig, constraintResolverProvider,
            callback
        );
    }

    /**
     * Set the callback that receives navigation results.
     *
     * @param callback The callback to receive navigation events
     * @return this builder for method chaining
     */
    public NavigationControllerBuilder setCallback(b_2 callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Set the constraint resolver provider.
     *
     * @param provider The provider for constraint resolvers
     * @return this builder for method chaining
     */
    public NavigationControllerBuilder setConstraintResolverProvider(
            ConstraintResolverProvider provider) {
        this.constraintResolverProvider = provider;
        return this;
    }

    /**
     * Set route configuration for URL-based navigation.
     *
     * @param routeConfig The URL route configuration
     * @return this builder for method chaining
     */
    public NavigationControllerBuilder setRouteConfig(URLRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
        return this;
    }
}
