/*
 * Contract for a handler that claims a result by its request code and then applies it to the app
 * store.
 */
package app.redux.middleware;

import app.redux.actions.ResultableAction;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.redux.state.AppState;

public interface ResultHandler {
    boolean canHandle(int requestCode);

    void handleResult(ResultableAction action, Store<AppState, Action> store);
}
