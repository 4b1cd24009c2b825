/*
 * Builds a Bundle with a product listing identifier. It copies the page context's identifier, or
 * starts from a blank one when the context or its identifier is missing. It then sets the product
 * and listing ids from the action params.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class ProductReviewBundleBuilder implements ScreenBundleBuilder{
    @Override
    @SuppressWarnings("ConstantConditions")
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
        Bundle bundle = new Bundle();
        ProductListingIdentifier productListingIdentifier;
        // The extra null check on the identifier means a context without one falls through to a
        // new blank identifier.
        if (context != null && context.getProductListingIdentifier()!=null) {
            try {
                productListingIdentifier = context.getProductListingIdentifier().clone();
            } catch (CloneNotSupportedException e) {
                // If cloning fails, the context's instance is reused, so the id assignments below
                // modify it.
                productListingIdentifier = context.getProductListingIdentifier();
                AppLogger.printStackTrace(e);
            }
        } else {
            productListingIdentifier = new ProductListingIdentifier();
        }
        // A missing param sets the id to an empty string rather than keeping the context's value.
        productListingIdentifier.productId = action.getParams().get("productId") != null ? action.getParams().get("productId").toString() : "";
        productListingIdentifier.listingId = action.getParams().get("listingId") != null ? action.getParams().get("listingId").toString() : "";
        bundle.putParcelable("product_listing_identifier",productListingIdentifier);
        return bundle;
    }
}
