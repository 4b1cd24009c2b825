/*
 * Declares a typed constraint resolver that checks a route before navigation and reports the
 * outcome through a listener.
 */
package navigation;

import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;

import app.navigation.constraint.RouteNavigator;

/**
 * This is an interface for type of constraint resolver
 */

public interface NavigationConstraintResolver {

	interface ConstraintResolvedListener{
		void onConstraintResolved(NavArgs navArgs,ActivatedRoute activatedRoute);
	}

	/**
	 * Adds a cancel signal, carrying a context string, to the resolved callback.
	 */
	interface CancelableConstraintListener extends ConstraintResolvedListener{
		void onNavigationCanceled(String context);
	}

	void resolve(NavArgs navArgs,
				 ActivatedRoute activatedRoute,
				 RouteNavigator routeNavigator,
				 CancelableConstraintListener constraintResolvedListener);


	String getType();

}
