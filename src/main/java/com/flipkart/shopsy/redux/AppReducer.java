/*
 * Reduces app-wide actions into a new AppState. Each call builds a fresh state synced from the
 * previous one and then applies the action. The switch keys on the action's type string, and each
 * case also checks the action's class, so a type string carried by another class returns the
 * unchanged copy. Screen actions update or create the current ScreenState, while the other cases
 * replace a single field. Unknown types also return the unchanged copy.
 */
package com.flipkart.shopsy.redux;

import app.redux.actions.LoginScreenVisibilityAction;
import app.redux.actions.ReloadPageAction;
import app.redux.actions.UpdateActivityFlagsAction;
import app.redux.actions.UpdateChangeUriStateAction;
import app.redux.actions.UpdateCheckoutStateAction;
import app.redux.actions.UpdateDgStateAction;
import app.redux.actions.UpdateDeepLinkAction;
import app.redux.actions.UpdateScreenStateAction;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Reducer;
import com.flipkart.shopsy.newmultiwidget.LoginMultiWidgetRecyclerFragment;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.ScreenState;
import com.flipkart.shopsy.redux.state.DeepLinkAction;

public class AppReducer implements Reducer<AppState, Action> {

    @Override
    public AppState reduce(AppState state, Action action) {
        // The returned object is always new, even when no case matches.
        AppState newState = new AppState();
        newState.sync(state);
        switch (action.getType()) {
            case "RELOAD_PAGE":
                if(action instanceof ReloadPageAction) {
                    // The flag is set on the ScreenState returned by the synced state, without
                    // taking a copy first.
                    ScreenState screenState = newState.getCurrentScreenState();
                    if(screenState != null) {
                        screenState.setTriggerPageReload(((ReloadPageAction) action).isTriggerReload());
                    } else {
                        // With no current screen, a multi-widget screen is created that carries
                        // the reload flag. The constructor takes screen type, screen id, reload
                        // flag, args, change-URI action and login visibility, as
                        // NavigationMiddleware's use of it shows.
                        screenState = new ScreenState(
                                "MULTI_WIDGET",
                                "MULTI_WIDGET",
                                ((ReloadPageAction) action).isTriggerReload(),
                                null,
                                null,
                                null
                        );
                    }
                    // Runs in both branches, so a newly created screen becomes the current one.
                    newState.setCurrentScreenState(screenState);
                }
                break;

            case "UPDATE_CHANGE_URI_STATE":
                if (action instanceof UpdateChangeUriStateAction) {
                    ScreenState screenState = newState.getCurrentScreenState();
                    DeepLinkAction changeUriAction = ((UpdateChangeUriStateAction) action).getChangeUriState();
                    if(screenState != null) {
                        screenState.setChangeUriState(changeUriAction);
                    } else if (changeUriAction != null) {
                        screenState = new ScreenState(
                                "MULTI_WIDGET",
                                changeUriAction.getNewUri(),
                                false,
                                null,
                                changeUriAction,
                                null
                        );
                    }
                    // If both the screen and the action were null, this writes null over a screen
                    // that was already null.
                    newState.setCurrentScreenState(screenState);
                }
                break;
            case "UPDATE_DEEP_LINK":
                if (action instanceof UpdateDeepLinkAction) {
                    newState.setDeepLinkAction(((UpdateDeepLinkAction) action).getAction());
                }
                break;
            case "UPDATE_SCREEN_STATE":
                if (action instanceof UpdateScreenStateAction) {
                    // Replaces the whole screen state with whatever the action carries, null
                    // included.
                    newState.setCurrentScreenState(((UpdateScreenStateAction) action).getScreenState());
                }
                break;
            case "LOGIN_SCREEN_VISIBILITY":
                if (action instanceof LoginScreenVisibilityAction) {
                    ScreenState screenState = newState.getCurrentScreenState();
                    if(screenState != null) {
                        // The visibility is set on a copy and the copy is stored, so the screen
                        // object taken from the synced state is not changed.
                        ScreenState mutatedScreenState = screenState.copy();
                        mutatedScreenState.setLoginScreenVisibilityState(((LoginScreenVisibilityAction) action).getState());
                        newState.setCurrentScreenState(mutatedScreenState);
                    } else {
                        // With no current screen, a login multi-widget screen is created from the
                        // login tag, carrying only the visibility state.
                        screenState = new ScreenState(
                                "MULTI_WIDGET",
                                LoginMultiWidgetRecyclerFragment.LOGIN_V4_TAG,
                                false,
                                null,
                                null,
                                ((LoginScreenVisibilityAction) action).getState()
                        );
                        newState.setCurrentScreenState(screenState);
                    }
                }
                break;
            case "UPDATE_DG_STATE":
                if (action instanceof UpdateDgStateAction) {
                    // This case and the two below replace one AppState field with the action's
                    // value and leave screen state alone.
                    newState.setDataGovernanceState(((UpdateDgStateAction) action).getDataGovernanceState());
                }
                break;
            case "UPDATE_CHECKOUT_STATE":
                if (action instanceof UpdateCheckoutStateAction) {
                    newState.setCheckoutState(((UpdateCheckoutStateAction) action).getCheckoutState());
                }
                break;
            case "UPDATE_ACTIVITY_FLAGS":
                if (action instanceof UpdateActivityFlagsAction) {
                    newState.setActivityFlags(((UpdateActivityFlagsAction) action).getActivityFlags());
                }
                break;
        }
        return newState;
    }
}
