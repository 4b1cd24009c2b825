/*
 * Holds navigation handlers keyed by their type string: the fragment, dialog and activity handlers
 * first, then any handlers passed in, which replace a built-in handler of the same type.
 * getNavigator looks a handler up by the screen's navigator type. When the screen is null, it
 * instead asks each handler whether it resolves the host, activity and arguments, and returns the
 * first that does, in HashMap iteration order, which is not fixed.
 */
package app.navigation2;

import app.nav.NavigationActivity;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.screen.Screen;

import java.util.HashMap;
import java.util.Map;

import navigation.host.NavigableHost;

public class NavigatorRegistry<S extends Screen> {
    private Map<String,NavigationHandler<S>> navigators = new HashMap();

    @SafeVarargs
    public NavigatorRegistry(NavigationHandler ...navigationHandlers) {
        register(new FragmentNavigationHandler<>());
        register(new DialogNavigationHandler<>());
        register(new ActivityNavigationHandler<>());


        // A null array, as when null is passed explicitly, registers no extra handlers.
        if(navigationHandlers != null) {
            for(NavigationHandler navigationHandler : navigationHandlers) {
                register(navigationHandler);
            }
        }
    }

    private void register(NavigationHandler<S> navigationHandler) {
        this.navigators.put(navigationHandler.getType(), navigationHandler);
    }

    private NavigationHandler<S> resolveNavigator(NavigableHost host, NavigationActivity hostActivity, 
                                                  NavArgs navArgs) {
        for (NavigationHandler<S> handler :
                navigators.values()) {
            if(handler.resolve(host, hostActivity, navArgs)) {
                return handler;
            }
        }
        // Null means no registered handler accepted these arguments.
        return null;
    }

    public NavigationHandler<S> getNavigator(
            Screen screen,
            NavigableHost host,
            NavigationActivity hostActivity,
            NavArgs navArgs) {
        if(screen == null) {
            return resolveNavigator(host, hostActivity, navArgs);
        }
        // Gives null when no handler is registered for the screen's navigator type.
        return navigators.get(screen.getNavigatorType());
    }
}
