package com.flipkart.shopsy.redux.middleware;

import app.redux.actions.NavigateAction;
import app.redux.actions.UpdateScreenStateAction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.flipkart.navigation.controller.NavigationControl;
import com.flipkart.navigation.directions.typeargs.NavigationArgs;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.redux.ReduxDependencyProvider;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.ScreenState;

/**
 * This middleware will intercept {@link Action} objects implementing {@link NavigateAction}
 * and perform the navigation with the navigator obtained using {@link ReduxDependencyProvider}.
 *
 * <p> It will not dispatch the intercepted actions down the chain by {@link Store}.</p>
 * For any other {@link Action}, this middleware will pass the action to the next middleware to operate on.
 */
public class NavigationMiddleware implements Middleware<AppState, Action> {

    private Context appContext;
    private Handler mainHandler;

    /**
     * Keeps only the application context, so no activity is retained. The main-looper handler runs
     * navigation on the UI thread whatever thread dispatches.
     */
    public NavigationMiddleware(Context context) {
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static void navigateWith(NavigationControl navigator, NavigationArgs args) {
        navigator.navigate(args);
    }

    @Override
    public void dispatch(Action action, Store<AppState, Action> store, Dispatcher<Action> dispatcher) {
        if (action instanceof NavigateAction) {
            NavigationArgs navigationArgs = ((NavigateAction) action).getNavArgs();
            // When there is no provider or no navigator, the action is dropped: no navigation
            // happens and the screen state is not updated.
            NavigationControl navigator = appContext instanceof ReduxDependencyProvider ?
                ((ReduxDependencyProvider) appContext).getNavigator() :
                null;
            if (navigator != null) {
                // Navigation is posted, so it runs after this dispatch returns. The screen state
                // update below is dispatched before navigation actually happens.
                mainHandler.post(() -> navigateWith(navigator, navigationArgs));

                ScreenState screenState = new ScreenState(
                        navigationArgs.getScreenType(),
                        navigationArgs.getScreenId(),
                        false,
                        navigationArgs.getArgs(),
                        null,
                        null
                );
                // Sent as a new action on the store rather than passed down the chain. The screen
                // args come from the same navigation args.
                store.dispatch(new UpdateScreenStateAction(
                        screenState
                ));
            }
        } else {
            dispatcher.dispatch(action);
        }
    }
}
