/*
 * Action that holds a NavigationArgs object as given, without context info, and reports NAVIGATE
 * as its type for receivers to match.
 */
package app.redux.actions;

import com.flipkart.navigation.directions.typeargs.NavigationArgs;
import com.flipkart.redux.core.Action;

public class NavigateAction implements Action {

    public static final String NAVIGATE = "NAVIGATE";

    private NavigationArgs navArgs;

    public NavigateAction(NavigationArgs navArgs) {
        this.navArgs = navArgs;
    }

    public NavigationArgs getNavArgs() {
        return navArgs;
    }

    @Override
    public String getType() {
        return NAVIGATE;
    }

}
