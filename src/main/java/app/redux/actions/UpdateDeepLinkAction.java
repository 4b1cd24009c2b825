/*
 * Action that carries NavigationData, not a Uri as DeepLinkAction does, under the UPDATE_DEEP_LINK
 * type.
 */
package app.redux.actions;

import app.cart.model.NavigationData;
import com.flipkart.redux.core.Action;

public class UpdateDeepLinkAction implements Action {

    public static final String UPDATE_DEEP_LINK = "UPDATE_DEEP_LINK";

    private NavigationData action;

    public UpdateDeepLinkAction(NavigationData action) {
        this.action = action;
    }

    public NavigationData getAction() {
        return action;
    }
    @Override
    public String getType() {
        return UPDATE_DEEP_LINK;
    }

}
