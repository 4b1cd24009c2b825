/*
 * Builds a fixed Bundle that names the productPage bundle and the parameterizedReviews screen, and
 * carries the whole action as a Serializable so the target screen can read its params.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class ProductParamReviewsBundleBuilder implements ScreenBundleBuilder {
    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
        Bundle bundle = new Bundle();
        bundle.putString("bundleName", "productPage");
        bundle.putString("screenName", "parameterizedReviews");
        bundle.putSerializable("action", action);
        return bundle;
    }
}
