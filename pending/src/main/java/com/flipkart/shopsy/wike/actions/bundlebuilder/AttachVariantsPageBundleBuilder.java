/*
 * Builds a screen Bundle from a RenderableAction's params, its tracking data and the page's
 * product listing identifier. The productId and variant_page_request params are copied through as
 * strings. The identifier is cloned from the page context and then takes the action's product and
 * listing ids. When the config manager enables aggregate CTAs, a CartRequest from either the
 * add-to-cart or the checkout param is attached along with its flow type. The identifier is always
 * written last, under product_listing_identifier.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.rome.datatypes.request.cart.v5.CartRequest;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class AttachVariantsPageBundleBuilder implements ScreenBundleBuilder {

    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
        Bundle bundle = new Bundle();


        // Copied only when present; the value is cast, not converted, so it must already be a
        // String.
        if (action.getParams().get("productId") != null) {
            bundle.putString("productId", (String) action.getParams().get("productId"));
        }



        if (action.getParams().get("variant_page_request") != null) {
            bundle.putString("variant_page_request", (String) action.getParams().get("variant_page_request"));
        }


        // Cloning keeps the id overrides below from writing into the identifier held by the page
        // context; with no context a blank identifier is used instead.
        ProductListingIdentifier productListingIdentifier;
        if (context != null) {
            try {
                productListingIdentifier = context.getProductListingIdentifier().clone();
            } catch (CloneNotSupportedException e) {
                // If cloning fails, the context's own instance is used, so the id assignments
                // below then change the page context's identifier as well.
                productListingIdentifier = context.getProductListingIdentifier();
                AppLogger.printStackTrace(e);
            }
        } else {
            productListingIdentifier = new ProductListingIdentifier();
        }

        if(action.tracking!=null) {
            bundle.putString("DG_FINDING_METHOD", action.tracking.findingMethod);
            bundle.putString("DG_IMPRESSION_ID", action.tracking.impressionId);
        }

        // The action's product and listing ids override the ones taken from the page context, when present.
        productListingIdentifier.productId = action.getParams().get("productId") != null ? action.getParams().get("productId").toString() : productListingIdentifier.productId;
        productListingIdentifier.listingId = action.getParams().get("listingId") != null ? action.getParams().get("listingId").toString() : productListingIdentifier.listingId;

        // The cart-request key is checked first, so an action carrying both ACTACartRequest and
        // ACTACheckoutRequest yields ADD_TO_CART and the checkout request is ignored.
        if(FlipkartApplication.getConfigManager().isAggregateCTAEnabled()) {
            CartRequest buttonCartRequest = null;
            String aggregateFlowType = null;
            if(action.getParams().containsKey("ACTACartRequest")) {
                Object cartRequestObject = action.getParams().get("ACTACartRequest");
                // The param may arrive either as a ready CartRequest object or as a JSON string
                // that the serializer turns into one.
                if(cartRequestObject instanceof CartRequest)
                    buttonCartRequest = (CartRequest) action.getParams().get("ACTACartRequest");
                else
                    buttonCartRequest = serializer.deserializeCartUpsertRequest((String)action.getParams().get("ACTACartRequest"));
                aggregateFlowType = "ADD_TO_CART";
                bundle.putString("ACTA_FLOW_TYPE", aggregateFlowType);
            }
            else if (action.getParams().containsKey("ACTACheckoutRequest")) {
                Object cartRequestObject = action.getParams().get("ACTACheckoutRequest");
                if(cartRequestObject instanceof CartRequest)
                    buttonCartRequest = (CartRequest) action.getParams().get("ACTACheckoutRequest");
                else
                    buttonCartRequest = serializer.deserializeCartUpsertRequest((String)action.getParams().get("ACTACheckoutRequest"));
                aggregateFlowType = "BUY_NOW";
                bundle.putString("ACTA_FLOW_TYPE", aggregateFlowType);
            }

            // When neither request key is present, buttonCartRequest stays null and no
            // aggregateRequest entry is written.
            if(buttonCartRequest != null) {
                bundle.putSerializable("aggregateRequest", buttonCartRequest);
            }
        }

        bundle.putParcelable("product_listing_identifier", productListingIdentifier);
        return bundle;

    }
}
