package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

/**
 * Builds the seller details Bundle from the sellerId and sellerName params, converted with
 * toString. When a page context exists, its page context response is added as a serialized string.
 */
public class SellerDetailsBundleBuilder implements ScreenBundleBuilder {
  @Override public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
    Bundle bundle = new Bundle();
    // Values are converted with toString, so a numeric id such as 123 becomes "123"; a missing
    // param leaves the key out.
    Object sellerId = action.getParams().get("sellerId");
    if (sellerId != null) {
      bundle.putString("sellerId", sellerId.toString());
    }
    Object sellerName = action.getParams().get("sellerName");
    if (sellerName != null) {
      bundle.putString("sellerName", sellerName.toString());
    }
    if (context != null) {
      // The response is stored as a serialized string, so the receiving screen has to deserialize
      // it to read it.
      bundle.putString("PAGE_CONTEXT_RESPONSE",
          serializer.serialize(context.getPageContextResponse()));
    }
    return bundle;
  }
}
