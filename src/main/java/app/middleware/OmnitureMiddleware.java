/*
 * Reports a page view to Omniture when a flush action arrives. It then forwards every action, so
 * it only observes and never blocks.
 */
package app.middleware;

import app.analytics2.OmnitureTracker;
import app.redux.actions.FlushOmnitureAction;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.redux.state.AppState;

public class OmnitureMiddleware implements Middleware<AppState, Action> {

    private void trackOmniturePage(FlushOmnitureAction flushOmnitureAction) {
        OmnitureTracker.trackPage(flushOmnitureAction.getPageName());
        // Runs after trackPage for every flush action and passes an empty event string.
        OmnitureTracker.trackEvents("");
    }

    @Override
    public void dispatch(Action action, Store<AppState, Action> store, Dispatcher<Action> next) {
        switch (action.getType()) {
            case "FLUSH_OMNITURE":
                trackOmniturePage((FlushOmnitureAction) action);
                break;
            default:
                break;
        }
        next.dispatch(action);
    }
}
