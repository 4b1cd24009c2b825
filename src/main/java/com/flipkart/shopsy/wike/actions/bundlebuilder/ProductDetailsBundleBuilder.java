/*
 * Builds the bundle for the product details screen and records the resolved marketplace twice:
 * inside the action's params and as a separate bundle entry.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class ProductDetailsBundleBuilder implements ScreenBundleBuilder {

    private String getMarketplace( RenderableAction action) {
        String marketplace = "FLIPKART";
        if(action != null && !StringUtils.isNullOrEmpty(action.getParams()) && action.getParams().containsKey("marketplace")) {
            marketplace = (String) action.getParams().get("marketplace");
        }
        return marketplace;
    }
    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext) {
        Bundle bundle = new Bundle();
        // The stored action now carries an explicit marketplace, including the default when the
        // key was missing. The second getMarketplace call then reads this value back unchanged.
        action.getParams().put("marketplace", getMarketplace(action));
        bundle.putString("bundleName", "cross");
        bundle.putString("screenName", "productDetails");
        bundle.putSerializable("action", action);
        bundle.putString("marketplace", getMarketplace(action));
        return bundle;
    }
}
