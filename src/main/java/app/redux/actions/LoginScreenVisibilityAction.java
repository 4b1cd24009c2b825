/*
 * Action that wraps the given visibility int in a new VisibilityState at construction, so getState
 * returns that object rather than the raw int; its type is LOGIN_SCREEN_VISIBILITY.
 */
package app.redux.actions;

import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.redux.state.VisibilityState;

public class LoginScreenVisibilityAction implements Action {

    public static final String LOGIN_SCREEN_VISIBILITY = "LOGIN_SCREEN_VISIBILITY";

    private VisibilityState state;

    public LoginScreenVisibilityAction(int visibility) {
        state = new VisibilityState(visibility);
    }

    public VisibilityState getState() {
        return state;
    }

    @Override
    public String getType() {
        return LOGIN_SCREEN_VISIBILITY;
    }
}
