/*
 * Builds a fixed bundle that opens the rateWriteReview screen of productPage, with the action as a
 * serializable extra.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class RateWriteReviewBundleBuilder implements ScreenBundleBuilder {
    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext) {
        Bundle bundle = new Bundle();
        // Unlike the compare and product detail builders, no marketplace entry is added.
        bundle.putString("bundleName", "productPage");
        bundle.putString("screenName", "rateWriteReview");
        bundle.putSerializable("action", action);
        return bundle;
    }
}
