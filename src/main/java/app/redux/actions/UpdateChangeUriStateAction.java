/*
 * Action that carries the DeepLinkAction imported from the redux state package, not the action
 * class of that name in this package, under the UPDATE_CHANGE_URI_STATE type.
 */
package app.redux.actions;

import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.redux.state.DeepLinkAction;

public class UpdateChangeUriStateAction implements Action {

    public static final String UPDATE_CHANGE_URI_STATE = "UPDATE_CHANGE_URI_STATE";

    private DeepLinkAction changeUriState;

    public UpdateChangeUriStateAction(DeepLinkAction changeUriState) {
        this.changeUriState = changeUriState;
    }

    public DeepLinkAction getChangeUriState() {
        return changeUriState;
    }

    @Override
    public String getType() {
        return UPDATE_CHANGE_URI_STATE;
    }
}
