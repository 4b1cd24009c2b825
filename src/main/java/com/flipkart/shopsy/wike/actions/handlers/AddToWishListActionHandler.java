/*
 * Forwards a wish-list action as an AddToWishListEvent2 with the product id and the original
 * action, leaving the wish-list change to that event's subscriber.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.events.actions.AddToWishListEvent2;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddToWishListActionHandler implements ActionHandler {

    @Override
    public boolean execute(Serializer gsonInstance, RenderableAction action, WidgetPageContext context, EventBus eventBus) throws ActionException {
        Map<String, Object> params = action.getParams();
        boolean success = false;
        // Without params nothing is posted and false is returned; a missing productId is forwarded
        // as null.
        if(params != null) {
            String productId = (String) params.get("productId");
            eventBus.post(new AddToWishListEvent2(productId, action));
            success = true;
        }
        return success;
    }
}
