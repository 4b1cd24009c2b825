/*
 * Routes RESULTABLE actions to the first registered handler whose canHandle accepts the result's
 * request code. Such actions end here and are not passed to the next dispatcher, while all other
 * types are forwarded.
 */
package app.redux.middleware;

import app.redux.actions.ResultableAction;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.redux.state.AppState;

import java.util.ArrayList;
import java.util.List;

public class ResultableMiddleware implements Middleware<AppState, Action> {
    private List<ResultHandler> handlers = new ArrayList<>();

    /**
     * Handlers are tried in list order and the loop returns after the first match, so at most one
     * handler sees a given result. With no match, the action is dropped.
     */
    private void dispatchResult(ResultableAction action, Store<AppState, Action> store) {
        for (ResultHandler handler : handlers)
            if (handler.canHandle(action.getResult().getRequestCode())) {
                handler.handleResult(action, store);
                return;
            }
    }

    @Override
    public void dispatch(Action action, Store<AppState, Action> store,
                         Dispatcher<Action> dispatcher) {
        switch (action.getType()) {
            case "RESULTABLE":
                if (action instanceof ResultableAction)
                    dispatchResult((ResultableAction) action, store);
                break;
            default:
                dispatcher.dispatch(action);
        }
    }
}
