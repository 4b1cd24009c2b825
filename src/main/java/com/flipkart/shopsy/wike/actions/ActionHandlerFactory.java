/*
 * Maps action type strings to handlers and runs widget actions through them, with a login check, a
 * chain of fallbacks and a final routing step. A single instance is built when the class loads,
 * and its constructor fills the type-to-handler map. Each execute call first tracks the action. It
 * then either posts a login event, hands the action to the registered handler, or logs an invalid
 * type. If nothing reported success, it recurses into the action's fallback and finally passes the
 * action to ActionRouter when a page type is known.
 */
package com.flipkart.shopsy.wike.actions;

import app.navigation.LoginEvent;

import app.factory.errors.FactoryException;

import android.app.Activity;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.EventBusInitializer;
import com.flipkart.shopsy.wike.actions.handlers.ActionHandler;
import com.flipkart.shopsy.wike.actions.handlers.BuyNowActionHandler;
import com.flipkart.shopsy.wike.actions.handlers.NavigationActionHandler;
import com.flipkart.shopsy.wike.actions.handlers.PopupDismissActionHandler;
import com.flipkart.shopsy.wike.actions.handlers.ShareActionHandler;
import com.flipkart.shopsy.wike.actions.handlers.UpdateUserLocationHandler;
import com.flipkart.shopsy.wike.actions.handlers.VisualBrowseActionHandler;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import app.cart.model.NavigationData;
import app.factory.errors.ActionHandlerNotFoundException;
import app.analytics2.OmnitureTracker;
import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActionHandlerFactory {

    private static final ActionHandlerFactory actionHandlerFactoryInstance = new ActionHandlerFactory();
    /**
     * Keyed by action type. Registering an existing key replaces the earlier handler. BUY_NOW,
     * PRE_ORDER and COMPLETE_PURCHASE each get their own BuyNowActionHandler instance.
     */
    private Map<String, ActionHandler> actionHandlerMap;

    private ActionHandlerFactory() {
        this.actionHandlerMap = new HashMap<>();
        register("NAVIGATION", new NavigationActionHandler());
        register("BUY_NOW", new BuyNowActionHandler());
        register("SHARE_PRODUCT", new ShareActionHandler());
        register("PRE_ORDER", new BuyNowActionHandler());
        register("VISUAL_BROWSE", new VisualBrowseActionHandler());
        register("COMPLETE_PURCHASE", new BuyNowActionHandler());
        register("UPDATE_LOCATION", new UpdateUserLocationHandler());
        register("POPUP_DISMISS", new PopupDismissActionHandler());
    }

    public static ActionHandlerFactory getInstance() {
        return actionHandlerFactoryInstance;
    }

    /**
     * Converts the navigation data into an action and executes it.
     */
    public boolean execute(NavigationData navigationData, WidgetPageContext widgetPageContext, EventBus bus) throws FactoryException {
        // A serializer can only be obtained from the page's Android context. Without it, false is
        // returned before any tracking, login check or routing.
        if (widgetPageContext != null && widgetPageContext.getContext() != null) {
            // The serializer is fetched twice from the same context: one copy is passed along, and
            // the other converts the navigation data into a RenderableAction.
            return execute(JsonUtils2.getSerializer(widgetPageContext.getContext()),
                    JsonUtils2.getSerializer(widgetPageContext.getContext()).convert(navigationData), widgetPageContext, bus);
        }
        return false;
    }

    /**
     * Returns true when the action was handled, when a login event was posted instead, or when a
     * fallback or the router handled it.
     */
    public boolean execute(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext, EventBus bus) throws FactoryException {
        String type = action.getType();
        MLoginType loginType = action.getLoginType();
        boolean executed = false;

        // Runs on every call, including the recursive fallback calls, so an action with two
        // chained fallbacks that all fail is tracked three times.
        OmnitureTracker.trackGenericWidgetAction(action);


        //If the action requires login and the user is not logged in, then fire login event and do not execute the action, return true
        if (loginType != null && !MLoginType.LOGIN_NOT_REQUIRED.equals(loginType) && !FlipkartApplication.getSessionManager().isLoggedIn()) {

            // A null login type counts as not requiring login. Returning here skips the handler,
            // the fallback chain and the router, which only run while executed is false.
            EventBusInitializer.getDefault().post(new LoginEvent(action, loginType));
            return true;
        } else if (type != null) {
            ActionHandler actionHandler = actionHandlerMap.get(type);
            if (actionHandler == null) {
                // The exception is only printed, not thrown, so an unknown type still falls
                // through to the fallback and router steps.
                new ActionHandlerNotFoundException(type).printStackTrace();
            } else {
                executed = actionHandler.execute(serializer, action, widgetPageContext, bus);
            }
        } else {
            Logger2.error("ActionHandlerFactory", "Invalid ActionType. ignoring action.");
        }
        // Each recursive call runs its own fallback and router steps. For action A with fallback
        // B, the router is tried for B first, and A's router runs only if B also fails.
        if (!executed && action.getFallback() != null) {
            executed = execute(serializer, action.getFallback(), widgetPageContext, bus);
        }
        if(!executed) {
            // Context and page type are both null without a page context, and the router is then
            // skipped.
            Activity context = widgetPageContext != null ? (Activity)widgetPageContext.getContext(): null;
            PageTypeUtils pageType = widgetPageContext != null ? widgetPageContext.getPageType():null;
            if (pageType != null) {
                executed = ActionRouter.performAction(action, context, pageType, widgetPageContext);
            }
        }
        return executed;
    }

    public void register(String type, ActionHandler actionHandler) {
        actionHandlerMap.put(type, actionHandler);
    }
}
