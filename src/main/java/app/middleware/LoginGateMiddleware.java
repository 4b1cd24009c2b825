/*
 * Stops widget actions that need a login while the user is signed out, and opens a login dialog
 * instead. dispatch checks RomeAction instances for login constraints and tags the widget action
 * with login attributes. It then calls handleAction, which dispatches navigation actions through
 * the store, and the gated action never reaches the next middleware. Actions pass on unchanged
 * when there is no widget action, no constraint or no login requirement, and every action passes
 * once the user is logged in.
 */
package app.middleware;

import app.cart.model.NavigationData;
import actionmodel.ActionConstraint;
import app.redux.actions.NavigateAction;
import app.redux.actions.RomeAction;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.directions.typeargs.IDReplace;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.redux.navigation.args.ActivityForward;
import com.flipkart.shopsy.redux.navigation.screens.LoginDialogScreen;
import com.flipkart.shopsy.redux.navigation.screens.WebViewScreen;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class LoginGateMiddleware implements Middleware<AppState, Action> {
    /**
     * When signed out, it opens the login dialog with a bundle built from the widget action and
     * navigation data. When signed in, a native login action whose ret parameter is present and
     * non-null opens that URL in a web view.
     */
    private void handleAction(RenderableAction action, NavigationData navigationData, Store<AppState, Action> store) {
        if (!FlipkartApplication.getSessionManager().isLoggedIn()) {
            Bundle bundleFromUri = LoginDialogScreen.buildLoginBundle(action, navigationData, false, true);

            store.dispatch(new NavigateAction(new ActivityForward(
                    "LOGIN_V4",
                    "login_v4_dialog",
                    bundleFromUri
            )));
        } else if (AppAction.nativeLogin.toString().equalsIgnoreCase(action.type)) {

            Map<String, Object> params = action.params;
            if (params.containsKey("ret")) {
                String ret = (String) params.get("ret");
                boolean hideMenuItem = StringUtils.fetchBoolean(params, "hideMenuItem");
                if (null != ret) {
                    store.dispatch(new NavigateAction(new IDReplace(
                            "WEB_VIEW",
                            ret,
                            WebViewScreen.buildWebUrlBundle(ret, hideMenuItem)
                    )));
                }
            }
        }
    }

    @Override
    public void dispatch(Action action, Store<AppState, Action> store, Dispatcher<Action> next) {
        if (action instanceof RomeAction && !FlipkartApplication.getSessionManager().isLoggedIn()) {
            RomeAction ayeAyeAction = (RomeAction) action;
            RenderableAction widgetAction = ayeAyeAction.getWidgetActionData().getAction();

            if (null != widgetAction) {
                List<ActionConstraint> constraints = widgetAction.getConstraints();
                // A null or empty constraint list means there is no gate.
                if (null != constraints && !constraints.isEmpty() && LoginUtils.isLoginRequired(constraints)) {
                    LoginUtils.addLoginActionAttributes(widgetAction, constraints);
                    handleAction(widgetAction, ayeAyeAction.getRomeAction(), store);
                    // Returning here swallows the original action, and this middleware does not
                    // replay it after login.
                    return;
                }
            }
        }
        next.dispatch(action);
    }
}
