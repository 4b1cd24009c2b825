/*
 * Extends Navigator with a navigate overload that takes one set of args and the activated route,
 * which ConstraintChain calls once a route's constraints all resolve. The other methods restate
 * Navigator's.
 */
package navigation.router;

import com.flipkart.navigation.controller.Navigator;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;

import navigation.ActivityHost;
import navigation.update.NavigationUpdate;

public interface NavigationTarget extends Navigator {
    void navigate(NavArgs navArgs, ActivatedRoute activatedRoute);

    @Override
    void navigate(NavArgs... navArgs);

    @Override
    void addHost(ActivityHost host);

    @Override
    void removeHost(ActivityHost host);

    @Override
    void updateNavigation(NavigationUpdate updatedNavigation);
}
