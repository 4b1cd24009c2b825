/*
 * Runs a route's navigation constraints one after another before navigating. handleConstraints
 * reads the constraint names and starts a chain. Each name is looked up in the registry and
 * resolved asynchronously, and each success continues at the next index with the arguments and
 * route that resolver produced. After the last one, the navigator's navigate is called. A cancel
 * or an unknown name reports failure to the callback and stops the chain.
 */
package app.navigation.constraint;

import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;

import java.util.List;

import navigation.ConstraintResolverProvider;
import navigation.NavigationConstraintResolver;

public class ConstraintHandler {

    private ConstraintResolverProvider registry;

    public ConstraintHandler(ConstraintResolverProvider registry) {
        this.registry = registry;
    }

    private void resolveConstraint(List<String> constraints, int index, RouteNavigator navigator,
                                   NavArgs navArgs,
                                   ActivatedRoute route, NavigationConstraintResolver.ConstraintResolvedListener listener, NavigationCallback callback) {
        // Reaching the end means every constraint passed, so the listener gets the latest args and
        // route.
        if (constraints.size() == index) {
            listener.onConstraintResolved(navArgs, route);
            return;
        }
        final NavigationConstraintResolver resolver = registry.getConstraintResolver(constraints.get(index));
        if (resolver != null) {
            resolver.resolve(navArgs, route, navigator, new NavigationConstraintResolver.CancelableConstraintListener() {
                @Override
                public void onNavigationCanceled(String reason) {
                    if (callback != null) {
                        // A cancel ends the chain: later constraints are not run and navigate is
                        // never called.
                        callback.onFailure(navArgs, 7, resolver.getType() + " " + reason);
                    }
                }

                @Override
                public void onConstraintResolved(NavArgs newArgs, ActivatedRoute newRoute) {
                    // Later constraints receive the args and route as changed by the earlier ones.
                    resolveConstraint(constraints, index + 1, navigator, newArgs, newRoute, listener, callback);
                }
            });
        } else {
            if (callback != null) {
                // A name with no registered resolver ends the chain and passes the name itself as
                // the message; with a null callback the chain just stops silently.
                callback.onFailure(navArgs, 8, constraints.get(index));
            }
        }
    }

    public void handleConstraints(RouteNavigator navigator,
                                  NavArgs navArgs,
                                  ActivatedRoute route, NavigationCallback callback) {
        List<String> constraints = route.getConstraints();
        // A route with no constraints does nothing here, neither navigating nor calling the
        // callback.
        if (constraints != null && constraints.size() > 0) {
            resolveConstraint(constraints, 0, navigator, navArgs, route, navigator::navigate, callback);
        }
    }
}
