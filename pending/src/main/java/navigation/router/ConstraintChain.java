/*
 * Runs a route's named constraints one at a time and asynchronously. Each name is looked up in the
 * registry and its resolver is run, and the next index starts only from that resolver's success
 * callback, carrying along the args and route it returns. When every constraint passes,
 * navigationTarget.navigate receives the final args and route. A cancellation or an unregistered
 * name stops the chain and is reported to the failure listener, if one is given.
 */
package navigation.router;

import com.flipkart.navigation.controller.NavigationFailureListener;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;

import java.util.List;

import navigation.constraint.ConstraintResolver;
import navigation.constraint.ConstraintResolverRegistry;

public class ConstraintChain {

    private ConstraintResolverRegistry resolverRegistry;

    public ConstraintChain(ConstraintResolverRegistry resolverRegistry) {
        this.resolverRegistry = resolverRegistry;
    }

    private void resolveConstraintAt(List<String> constraints, int index, NavigationTarget navigationTarget, NavArgs navArgs, ActivatedRoute activatedRoute, ConstraintResolver.OnResolvedListener absorbConstraintNavDelegate, NavigationFailureListener navigationFailureDelegate) {
        // Reaching the end means every constraint resolved. With two constraints, for example,
        // index 2 calls the final delegate.
        if (constraints.size() == index) {
            absorbConstraintNavDelegate.onConstraintResolved(navArgs, activatedRoute);
            return;
        }
        ConstraintResolver constraintResolver = resolverRegistry.getConstraintResolver(constraints.get(index));
        if (constraintResolver != null) {
            // The next step runs inside the callback, so the chain waits for each resolver however
            // long it takes. If a resolver never calls back, nothing further runs.
            constraintResolver.resolve(navArgs, activatedRoute, navigationTarget, new ConstraintResolver.Callback() {
                @Override
                public void onNavigationCanceled(String reason) {
                    if(navigationFailureDelegate != null) {
                        // 7: a constraint resolver cancelled the navigation
                        navigationFailureDelegate.onFailure(navArgs, 7, constraintResolver.getType() + " " + reason);
                    }
                }
                @Override
                public void onConstraintResolved(NavArgs navArgs, ActivatedRoute activatedRoute) {
                    // Passes on the args and route handed to this callback, not the originals, so
                    // a resolver can change what later constraints and the final navigation see.
                    resolveConstraintAt(constraints, index + 1, navigationTarget, navArgs, activatedRoute, absorbConstraintNavDelegate, navigationFailureDelegate);
                }
            });
        } else {
            // An unregistered name ends the chain. With no failure listener, the navigation simply
            // does not happen.
            if(navigationFailureDelegate != null) {
                // 8: no resolver registered for the constraint
                navigationFailureDelegate.onFailure(navArgs, 8, constraints.get(index));
            }
        }
    }

    /**
     * A route with null or no constraints does nothing here, so this method does not navigate the
     * target.
     */
    public void handleConstraints(NavigationTarget navigationTarget, NavArgs navArgs, ActivatedRoute activatedRoute, NavigationFailureListener navigationFailureDelegate) {
        List<String> constraints = activatedRoute.getConstraints();
        if (constraints != null && constraints.size() > 0) {
            resolveConstraintAt(constraints, 0, navigationTarget, navArgs, activatedRoute, navigationTarget::navigate, navigationFailureDelegate);
        }
    }
}
