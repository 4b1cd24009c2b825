/*
 * Navigation control that adds a navigate overload taking arguments together with an activated
 * route. ConstraintHandler calls it as the final step once every constraint has resolved.
 */
package app.navigation.constraint;

import app.navigation6.NavigationDependencies;
import com.flipkart.navigation.controller.NavigationControl;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import navigation.host.NavigableHost;

public interface RouteNavigator extends NavigationControl {

    void navigate(NavArgs navArgs, ActivatedRoute route);

    @Override
    void navigate(NavArgs... navArgs);

    @Override
    void addHost(NavigableHost host);

    @Override
    void removeHost(NavigableHost host);

    @Override
    void updateNavigation(NavigationDependencies navigationDependencies);
}
