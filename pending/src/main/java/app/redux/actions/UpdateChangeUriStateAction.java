package app.redux.actions;

import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.redux.state.ChangeUriState;

public class UpdateChangeUriStateAction implements Action {

    public static final String UPDATE_CHANGE_URI_STATE = "UPDATE_CHANGE_URI_STATE";

    private ChangeUriState changeUriState;

    public UpdateChangeUriStateAction(ChangeUriState changeUriState) {
        this.changeUriState = changeUriState;
    }

    public ChangeUriState getChangeUriState() {
        return changeUriState;
    }

    @Override
    public String getType() {
        return UPDATE_CHANGE_URI_STATE;
    }
}
