/*
 * Builds the launch bundle for the compare page screen. It holds a fixed bundle name, the screen
 * name from the action params, the action itself and the resolved marketplace. The user's selected
 * language is written into the action's params as "locale" before the action is stored.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class ComparePageBundleBuilder implements ScreenBundleBuilder {

    /**
     * Returns the default marketplace constant unless the params contain a "marketplace" key. If
     * they do, that value is cast to String and returned, even when it is null.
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
        bundle.putString("bundleName", "comparePage");
        if (action.getParams() != null) {
            // String.valueOf turns a missing screenName into the text "null" instead of leaving
            // the key out.
            bundle.putString("screenName", String.valueOf(action.getParams().get("screenName")));
            String language = LocaleHelper.getSelectedLanguage(FlipkartApplication.getAppContext());
            // Changes the caller's params map. It happens before putSerializable, so the stored
            // action carries the locale.
            action.getParams().put("locale", language);
        }
        bundle.putSerializable("action", action);
        bundle.putString("marketplace", getMarketplace(action));
        return bundle;

    }
}
