/*
 * Puts the page context's product listing identifier into a Bundle under
 * product_listing_identifier. A blank identifier is used only when there is no context. The action
 * and serializer are not read.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class AddressPageBundleBuilder implements ScreenBundleBuilder{


    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
        Bundle bundle = new Bundle();
        ProductListingIdentifier productListingIdentifier = new ProductListingIdentifier();
        // The context's instance is stored as is, not a copy, and it may itself be null.
        if(context!=null)
            productListingIdentifier = context.getProductListingIdentifier();
        bundle.putParcelable("product_listing_identifier",productListingIdentifier);
        return bundle;
    }
}
