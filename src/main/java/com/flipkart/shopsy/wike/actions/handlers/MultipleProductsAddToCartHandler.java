/*
 * Routes variant-aware add-to-cart and buy-now actions. If the page's swatch selection is
 * incomplete or the child_swatch param is Boolean true, it announces the action type and
 * re-dispatches a copy of the action as a NAVIGATION action through ActionHandlerFactory.
 * Otherwise it posts the attach-variants event matching the action type. execute returns true in
 * every case.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import app.factory.errors.FactoryException;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.actions.ActionHandlerFactory;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.widgetbuilder.widgets.variant.BuyNowVariantEvents;
import com.flipkart.shopsy.wike.widgetbuilder.widgets.variant.WidgetVariantEvents;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MultipleProductsAddToCartHandler implements ActionHandler {

    @Override
    public boolean execute(Serializer gsonInstance, RenderableAction action, WidgetPageContext context, EventBus eventBus)
            throws ActionException {
        boolean handlerSpecs = true;
        boolean child_swatch = false;
        if (action.getParams() != null) {
            // Only an actual Boolean true counts; the string "true" does not.
            child_swatch = Boolean.TRUE.equals(action.getParams().get("child_swatch"));
        }
        // A null context skips the swatch check, so then only child_swatch can select the
        // navigation path.
        if ((context != null && !context.isSwatchSelectionComplete()) || child_swatch) {

            // This event is posted before navigating so subscribers learn which action type
            // started it.
            eventBus.post( new WidgetVariantEvents.ActionTypeEvent(action.type));

            RenderableAction Clickaction = new RenderableAction();
            Clickaction.setType("NAVIGATION");
            // Copies the original params; a null params map yields an empty map.
            HashMap<String, Object> params = action.getParams() != null
                    ? new HashMap<String, Object>(action.getParams()) : new HashMap<String, Object>();
            // The copy keeps the original tracking data but turns off navigation tracking.
            Clickaction.setShouldTrackInNavigation(false);
            Clickaction.setParams(params);
            Clickaction.tracking = action.tracking;
            try {
                // Factory errors are logged and swallowed, and the handler still returns true.
                ActionHandlerFactory.getInstance().execute(gsonInstance, Clickaction, context, eventBus);
            } catch (FactoryException e) {
                AppLogger.printStackTrace(e);
            }
        } else {
            Object event = null;
            // Action types other than these two post nothing.
            if (action.type.equals("ADD_TO_CART_ATTACH_VARIANTS")) {
                event = new WidgetVariantEvents.AttachVariantsEvent(action, context);
            } else if (action.type.equals("BUY_NOW_ATTACH_VARIANTS")) {
                event = new BuyNowVariantEvents.BuyNowAttachVariantsEvent(action, context);
            }
            if (event != null) {
                eventBus.post(event);
            }
        }

        return handlerSpecs;
    }
}
