package navigation2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.nav.NavigationActivity;
import app.navigation6.NavigationDependencies;

import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.controller.NavigationController;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.models.uri.URLRouteConfig;

import navigation.ConstraintResolverProvider;

/***
 * This class provides apis to build and configure {@link NavigationController}
 */
public class NavigationControllerFactory {

    /**
     * This api is used to build a NavigationController object using all the dependencies passed in through {@link NavigationDependencies} object.
     * Internally it delegates to {@link NavigationControllerBuilder}
     */
    public static NavigationController buildController(NavigationActivity controllerConfig, LifecycleOwner owner, NavigationDependencies navigationDependencies) {
        NavigationControllerBuilder builder = new NavigationControllerBuilder(controllerConfig, owner, navigationDependencies.getScreenProvider());

        URLRouteConfig urlRouteConfig = navigationDependencies.getRouteConfig();
        // Setters are called only for non-null values. A missing route config or resolver provider
        // leaves the builder field at null.
        if (urlRouteConfig != null) {
            builder.setRouteConfig(urlRouteConfig);
        }

        ConstraintResolverProvider constraintResolverProvider = navigationDependencies.getConstraintResolverProvider();
        if (constraintResolverProvider != null) {
            builder.setConstraintResolverProvider(constraintResolverProvider);
        }

        // The callback is set even when it is null. The notify helpers below accept a null
        // callback.
        builder.setCallback(navigationDependencies.getNavigationCallback());
        return builder.build();
    }

    /**
     * This api is used to notify when a navigation completes successfully.
     */
    public static void notifySuccess(NavigationCallback navigationCallback, NavArgs navArgs) {
        // A null callback makes each notify helper do nothing, so callers need not check for null
        // first.
        if (navigationCallback != null) {
            navigationCallback.onSuccess(navArgs);
        }
    }

    /**
     * This api is used to notify when a navigation returns a fragment successfully.
     */
    public static void notifyFragmentSuccess(NavigationCallback navigationCallback, NavArgs navArgs, Fragment fragment) {
        if (navigationCallback != null) {
            navigationCallback.onFragmentSuccess(navArgs, fragment);
        }
    }

    /**
     * This api is used to notify when a navigation fails. It reports error code and error message.
     */
    public static void notifyCallbackFailure(NavigationCallback navigationCallback, NavArgs navArgs, int exceptionCode, String exceptionMsg) {
        if (navigationCallback != null) {
            navigationCallback.onFailure(navArgs, exceptionCode, exceptionMsg);
        }
    }

}
