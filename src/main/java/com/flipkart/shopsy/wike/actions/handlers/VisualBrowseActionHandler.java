/*
 * Builds a ProductDetails from the action and fills in itemId, productId and the primary image URL
 * from the params when they exist. It then posts the result on the default event bus instead of
 * the bus passed in, and always returns true.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import app.factory.errors.FactoryException;
import app.navigation.ProductDetails;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.EventBusInitializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * ActionHandler for visual browse. Parses actionParams and posts them as an event on the default event bus.
 *
 */
public class VisualBrowseActionHandler implements ActionHandler {
    @Override
    public boolean execute(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext, EventBus eventBus) throws FactoryException {
        ProductDetails productDetails = new ProductDetails(action);
        Map<String, Object> actionParams = action.getParams();
        // Without params the ProductDetails is still posted, just without these three fields set.
        if(actionParams != null) {
            productDetails.setItemId((String) actionParams.get("itemId"));
            productDetails.setProductId((String) actionParams.get("productId"));
            productDetails.setPrimaryImageUrl((String) actionParams.get("image"));
        }
        EventBusInitializer.getDefault().post(productDetails);
        return true;
    }
}
