/*
 * Turns an add-to-cart action into an AddToCartEvent carrying the product id, listing id and
 * original action; the cart work itself happens in whichever subscriber handles that event.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.events.actions.AddToCartEvent;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Adaptor to add to cart
 */
public class AddToCartActionHandler implements ActionHandler {

    @Override
    public boolean execute(Serializer gsonInstance, RenderableAction action, WidgetPageContext context, EventBus eventBus) throws ActionException {
        Map<String, Object> params = action.getParams();
        boolean success = false;
        // Null params return false without posting anything; missing ids are passed on as null.
        if(params != null) {
            String listingId = (String) params.get("listingId");
            String productId = (String) params.get("productId");
            eventBus.post(new AddToCartEvent(productId, listingId, action));
            success = true;
        }
        return success;
    }
}
