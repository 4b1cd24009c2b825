/*
 * Copies five fixed string params (listing, product, rate card and the two abb ids) from the
 * action into a Bundle.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class BuybackBundleBuilder implements ScreenBundleBuilder {
  @Override
  public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
    Bundle bundle = new Bundle();
    // Null is returned, not an empty Bundle, when the action or its params are missing or empty,
    // so callers must handle a null result.
    if (action == null || StringUtils.isNullOrEmpty(action.getParams())) {
      return null;
    }
    // Each key is written even when absent from params, in which case it holds null; values are
    // cast, so each must be a String.
    bundle.putString("listingId", (String) action.getParams().get("listingId"));
    bundle.putString("productId", (String) action.getParams().get("productId"));
    bundle.putString("rateCardId", (String) action.getParams().get("rateCardId"));
    bundle.putString("abbListingId", (String) action.getParams().get("abbListingId"));
    bundle.putString("abbProductId", (String) action.getParams().get("abbProductId"));
    return bundle;
  }
}
