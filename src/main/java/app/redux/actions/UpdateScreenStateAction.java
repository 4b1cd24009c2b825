/*
 * Action holding a ScreenState object as given, with no context info, identified by the
 * UPDATE_SCREEN_STATE type string.
 */
package app.redux.actions;

import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.redux.state.ScreenState;

public class UpdateScreenStateAction implements Action {

    public static final String UPDATE_SCREEN_STATE = "UPDATE_SCREEN_STATE";

    private ScreenState screenState;

    public UpdateScreenStateAction(ScreenState screenState) {
        this.screenState = screenState;
    }

    public ScreenState getScreenState() {
        return screenState;
    }

    @Override
    public String getType() {
        return UPDATE_SCREEN_STATE;
    }
}
