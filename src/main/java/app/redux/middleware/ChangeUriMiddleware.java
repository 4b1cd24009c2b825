/*
 * Intercepts actions of type ROME and, when the navigation type is CHANGE_URI, replaces them with
 * three store dispatches instead of forwarding them: FlushFdpAction, FlushOmnitureAction for the
 * current page, and UpdateChangeUriStateAction carrying the deep link. Any other ROME navigation
 * and every other action type go on down the chain unchanged.
 */
package app.redux.middleware;

import app.redux.actions.FlushFdpAction;
import app.redux.actions.FlushOmnitureAction;
import app.redux.actions.RomeAction;
import app.redux.actions.UpdateChangeUriStateAction;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.DeepLinkAction;

import app.cart.model.NavigationData;

public class ChangeUriMiddleware implements Middleware<AppState, Action> {

    /**
     * Returns true when it consumed the action. The type test ignores case, so change_uri also
     * matches. Both flushes are dispatched before the state update, so they run while the store
     * still holds the old page.
     */
    private boolean handleChangeUri(RomeAction rome, Store<AppState, Action> store) {
        NavigationData navigationData = rome.getRomeAction();
        String contextList = null;
        if ("CHANGE_URI".equalsIgnoreCase(navigationData.type)) {
            GlobalContextInfo contextInfo = rome.getGlobalContextInfo();
            FlushFdpAction flushFdpAction = new FlushFdpAction(contextInfo);
            store.dispatch(flushFdpAction);

            // Without context info, FlushOmnitureAction is still dispatched, but with a null page
            // name.
            if (contextInfo != null)
                contextList = contextInfo.getCurrentPageName();

            store.dispatch(new FlushOmnitureAction(contextList));
            // Extras values are used only when they are Strings; any other type becomes null in
            // the deep link action.
            Object pageKey = navigationData.extras.get("pageKey");
            Object screenName = navigationData.extras.get("screenName");
            DeepLinkAction deepLinkAction = null;
            // Both the screen name and the deep link must be present; otherwise the state update
            // is dispatched with a null deep link action.
            if (navigationData.screenName != null && navigationData.deepLink != null)
                deepLinkAction = new DeepLinkAction(navigationData.screenName, navigationData.deepLink, pageKey instanceof String ? (String) pageKey : null,
                        screenName instanceof String ? (String) screenName : null);
            store.dispatch(new UpdateChangeUriStateAction(deepLinkAction));
            return true;
        }
        return false;
    }

    @Override
    public void dispatch(Action action, Store<AppState, Action> store, Dispatcher<Action> dispatcher) {
        switch (action.getType()) {
            case "ROME":
                if (action instanceof RomeAction &&
                        !handleChangeUri((RomeAction) action, store)) {
                    // Not a change-URI navigation, pass it on
                    dispatcher.dispatch(action);
                }
                break;
            default:
                dispatcher.dispatch(action);
        }
    }
}
