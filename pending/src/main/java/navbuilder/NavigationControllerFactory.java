package navbuilder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.flipkart.navigation.controller.NavigationController;
import com.flipkart.navigation.controller.b_2;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.models.uri.URLRouteConfig;

import app.navconfig.NavControllerConfig;
import app.navconstraint.ConstraintResolverProvider;
import app.navhost.NavigationHost;

/**
 * Helpers for building a NavigationController and notifying navigation callbacks.
 */
public class NavigationControllerFactory {

    /**
     * Build NavigationController from NavControllerConfig.
     * Handles null optional fields gracefully.
     */
    public static NavigationController buildController(NavigationHost host,
                                                       LifecycleOwner lifecycle,
                                                       NavControllerConfig config) {
        // The config must be non-null, because its screen provider is read without a check.
        NavigationControllerBuilder builder = new NavigationControllerBuilder(
                host,
                lifecycle,
                config.getScreenProvider()
        );

        // Optional: Set route config if not null
        URLRouteConfig routeConfig = config.getRouteConfig();
        // Skipping the setter leaves the builder's field null, which is the same as passing null.
        if (routeConfig != null) {
            builder.setRouteConfig(routeConfig);
        }

        // Optional: Set constraint resolver if not null
        ConstraintResolverProvider constraintResolverProvider = config.getConstraintResolverProvider();
        if (constraintResolverProvider != null) {
            builder.setConstraintResolverProvider(constraintResolverProvider);
        }

        // Always set callback (can be null)
        builder.setCallback(config.getNavigationCallback());

        // Each call makes a fresh builder and controller, and the builder is not kept.
        return builder.build();
    }

    /**
     * Helper method to safely call onSuccess on callback if not null
     */
    public static void notifySuccess(b_2 callback, NavArgs param) {
        // A null callback turns these notify helpers into no-ops, so callers need not check.
        // Exceptions thrown by the callback still propagate.
        if (callback != null) {
            callback.onSuccess(param);
        }
    }

    /**
     * Helper method to safely call onFragmentSuccess on callback if not null
     */
    public static void notifyFragmentSuccess(b_2 callback,
                                             NavArgs param,
                                             Fragment fragment) {
        if (callback != null) {
            callback.onFragmentSuccess(param, fragment);
        }
    }

    /**
     * Helper method to safely call onFailure on callback if not null
     */
    public static void notifyCallbackFailure(b_2 callback,
                                             NavArgs param,
                                             int errorCode,
                                             String message) {
        if (callback != null) {
            callback.onFailure(param, errorCode, message);
        }
    }
}
