/*
 * Builds the seller screen Bundle from a product listing identifier, the page context's pincode, a
 * marketplace name and an optional filters map. The identifier is cloned from the context and
 * takes the action's product and listing ids, with empty strings for missing ones. getMarketplace
 * falls back to a fixed default when the action gives no marketplace.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.util.HashMap;

public class ProductSellerBundleBuilder implements ScreenBundleBuilder {
  /**
   * Returns the marketplace param only when the action and a non-empty params map hold a non-null
   * value; otherwise it returns the fixed default.
   */
  private String getMarketplace(RenderableAction action) {
    if (action != null && !StringUtils.isNullOrEmpty(action.getParams()) && action.getParams().get("marketplace") != null) {
      return (String) action.getParams().get("marketplace");
    }
    return "FLIPKART";
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
    Bundle bundle = new Bundle();
    ProductListingIdentifier productListingIdentifier;
    if (context != null) {
      try {
        productListingIdentifier = context.getProductListingIdentifier().clone();
      } catch (CloneNotSupportedException e) {
        productListingIdentifier = context.getProductListingIdentifier();
        AppLogger.printStackTrace(e);
      }
      // The pincode is added only when a page context exists; with no context the key is absent
      // from the Bundle.
      bundle.putString("pincode", context.getPincode());
    } else {
      productListingIdentifier = new ProductListingIdentifier();
    }

    // Missing params give empty ids, so context values are never kept for these two fields.
    productListingIdentifier.productId = action.getParams().get("productId") != null ? action.getParams().get("productId").toString() : "";
    productListingIdentifier.listingId = action.getParams().get("listingId") != null ? action.getParams().get("listingId").toString() : "";
    bundle.putParcelable("product_listing_identifier", productListingIdentifier);
    bundle.putString("marketplace", getMarketplace(action));

    if (action.getParams().get("filters") != null) {
      // The filters value must be a HashMap; any other Map type fails the cast.
      bundle.putSerializable("filters", (HashMap<String, String>) action.getParams().get("filters"));
    }
    return bundle;
  }

}
