package com.flipkart.shopsy.navigation;

import android.os.Bundle;

import app.nav.NavActivityProvider;
import app.nav.NavigationActivity;
import app.navigation.base.AbstractNavHost;
import app.navigation6.NavigationDependencies;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.lifecycle.ReduxController;
import com.flipkart.shopsy.activity.base.BaseActivity;
import com.flipkart.shopsy.redux.AppViewModel;
import com.flipkart.shopsy.redux.ReduxControllerHolder;
import com.flipkart.shopsy.redux.state.AppState;

import navigation.host.ScreenResult;
import navigation.host.ScreenResultListener;

/**
 * Base of the activities that host navigable screens: builds the navigation host from the
 * subclass's navigation config and root layout, and the redux controller of the app's store,
 * whose states reach onStateUpdate.
 */
public abstract class BaseNavActivity extends BaseActivity implements NavActivityProvider, ScreenResultListener,
        ReduxControllerHolder<AppState, Action, AppViewModel> {

    private ReduxController<AppState, Action, AppViewModel> reduxController;
    private NavigationActivity navHost;

    protected abstract NavigationDependencies getNavConfig();

    protected abstract int getRootLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reduxController = new ReduxController<>(AppViewModel.class, this::onStateUpdate, this, this, false);
        navHost = new AbstractNavHost(this, this, this, getNavConfig(), getRootLayoutId()) {
            @Override
            public boolean canNavigate() {
                return !isFinishing() && !isDestroyed();
            }

            @Override
            public void close() {
                finish();
            }
        };
    }

    /**
     * Called with each new state of the store while this activity is started.
     */
    protected void onStateUpdate(AppState appState) {
    }

    @Override
    public void onScreenResult(ScreenResult screenResult) {
    }

    @Override
    public ReduxController<AppState, Action, AppViewModel> getReduxController() {
        return reduxController;
    }

    public void dispatch(Action action) {
        reduxController.dispatch(action);
    }

    /**
     * The store's current state, or null before onCreate built the controller.
     */
    protected AppState getState() {
        return reduxController != null ? reduxController.getStore().getState() : null;
    }

    @Override
    public NavigationActivity getNavActivity() {
        return navHost;
    }
}
