/*
 * Builds a launch bundle for the multiWidget screen with fixed bundle, screen and project names,
 * the action, and its marketplace.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class GaldeDorBundleBuilder implements ScreenBundleBuilder{

    /**
     * Falls back to the default marketplace constant when params are null or empty or lack a
     * "marketplace" key.
     */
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
        bundle.putString("bundleName", "multiWidget");
        // screenName is set only when the action has a params map. With null params, the bundle
        // still has bundleName and projectName.
        if(action.getParams() != null) {
            bundle.putString("screenName", "multiWidget");
        }
        bundle.putString("projectName", "multiWidget");
        bundle.putSerializable("action", action);
        bundle.putString("marketplace", getMarketplace(action));
        return bundle;

    }

}
