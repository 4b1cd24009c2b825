package com.flipkart.shopsy.redux.middleware;

import app.redux.actions.WidgetAction;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.redux.ReduxDependencyProvider;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.ModuleAction;

/**
 * This middleware will intercept {@link Action} objects implementing {@link WidgetAction}  and
 * perform it by obtaining instance of {@link android.app.Activity} using {@link ReduxDependencyProvider}.
 *
 * <p> It will not dispatch the intercepted actions down the chain by {@link Store}.</p>
 * For any other {@link Action}, this middleware will pass the action to the next middleware to operate on.
 */
public class WidgetActionMiddleware implements Middleware<AppState, Action> {

    private Context appContext;
    private Handler mainHandler;

    /**
     * Keeps only the application context. Widget actions run on the main thread through this
     * handler.
     */
    public WidgetActionMiddleware(Context context) {
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void dispatch(Action action, Store<AppState, Action> store, Dispatcher<Action> dispatcher) {
        if (action instanceof WidgetAction) {
            // The activity is resolved when the action is dispatched and captured for the posted
            // task. Without an activity the action is dropped silently.
            Activity activity = appContext instanceof ReduxDependencyProvider ?
                    ((ReduxDependencyProvider) appContext).getActivity() :
                    null;
            if (mainHandler != null && activity != null) {
                mainHandler.post(() -> performWidgetAction(action, activity));
            }
        } else {
            dispatcher.dispatch(action);
        }
    }

    /**
     * Runs on the main thread. The action is always a WidgetAction here, and its widget action
     * data must be non-null.
     */
    private static void performWidgetAction(Action action, Activity activity) {
        ModuleAction moduleAction = ((WidgetAction)action).getWidgetActionData();
        RenderableAction renderableAction = moduleAction.getAction();
        // A missing page type falls back to PageTypeUtils.None.
        PageTypeUtils pageTypeUtils = moduleAction.getPageTypeUtils() != null ? moduleAction.getPageTypeUtils() : PageTypeUtils.None;
        Integer modPos = moduleAction.getModulePosition();
        // The module position is passed only when present; otherwise the overload without a
        // position is used.
        if (modPos != null) {
            ActionRouter.performAction(
                    renderableAction,
                    activity,
                    pageTypeUtils,
                    null,
                    modPos
            );
        } else {
            ActionRouter.performAction(
                    renderableAction,
                    activity,
                    pageTypeUtils,
                    null
            );
        }
    }
}
