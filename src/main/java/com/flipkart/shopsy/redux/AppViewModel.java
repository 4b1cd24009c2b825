/*
 * Builds the app's Redux store from an empty AppState, AppReducer and a fixed list of middlewares,
 * several of which are given the Application.
 */
package com.flipkart.shopsy.redux;

import app.middleware.DataGovernanceMiddleware;
import app.middleware.LoginGateMiddleware;
import app.middleware.OmnitureMiddleware;
import app.redux.middleware.ChangeUriMiddleware;
import app.redux.middleware.ResultableMiddleware;

import android.app.Application;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.ReduxStore;
import com.flipkart.redux.lifecycle.ReduxViewModel;
import com.flipkart.shopsy.redux.middleware.HomePageMiddleware;
import com.flipkart.shopsy.redux.middleware.InAppReviewMiddleware;
import com.flipkart.shopsy.redux.middleware.InAppUpdateMiddleware;
import com.flipkart.shopsy.redux.middleware.NavigationMiddleware;
import com.flipkart.shopsy.redux.middleware.WidgetActionMiddleware;
import com.flipkart.shopsy.redux.middleware.checkout.CheckoutMiddleware;
import com.flipkart.shopsy.redux.middleware.clearcart.ClearCartMiddleware;
import com.flipkart.shopsy.redux.middleware.routing.RoutingMiddleware;
import com.flipkart.shopsy.redux.state.AppState;

/**
 * This ViewModel represents the {@link ReduxStore} holding {@link AppState} mutated by the {@link AppReducer}.
 */
public class AppViewModel extends ReduxViewModel<AppState, Action> {

    /**
     * The Application is kept by the base view model and returned by getApplication() when the
     * store is built.
     */
    public AppViewModel(Application application) {
        super(application);
    }

    /**
     * Each view model builds its own store, starting from a new empty AppState.
     */
    @Override
    protected ReduxStore<AppState, Action> initializeStore() {
        // NavigationMiddleware and WidgetActionMiddleware do not pass their own actions to the
        // next dispatcher. Moving entries in this list can therefore change which middlewares see
        // those actions.
        return new ReduxStore<>(
                new AppState(),
                new AppReducer(),
                new ResultableMiddleware(),
                new LoginGateMiddleware(),
                new InAppUpdateMiddleware(getApplication()),
                new InAppReviewMiddleware(getApplication()),
                new ChangeUriMiddleware(),
                new ClearCartMiddleware(getApplication()),
                new HomePageMiddleware(getApplication()),
                new RoutingMiddleware(getApplication()),
                new WidgetActionMiddleware(getApplication()),
                new NavigationMiddleware(getApplication()),
                new CheckoutMiddleware(getApplication()),
                new DataGovernanceMiddleware(),
                new OmnitureMiddleware()
        );
    }
}
