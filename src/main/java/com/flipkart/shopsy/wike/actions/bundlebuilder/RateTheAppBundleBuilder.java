/*
 * Builds a Bundle from a rate-the-app page context. It carries the three impression fields, the
 * widget position and whether the user liked the app. With no context, an empty Bundle is
 * returned.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.RateTheAppWidgetPageContext;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public class RateTheAppBundleBuilder implements ScreenBundleBuilder {
  @Override
  public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
    Bundle bundle = new Bundle();
    if (context != null) {
      // The context must be a RateTheAppWidgetPageContext; any other WidgetPageContext subtype
      // fails this cast.
      RateTheAppWidgetPageContext rateTheAppWidgetPageContext = (RateTheAppWidgetPageContext) context;
      ImpressionInfo impressionInfo = rateTheAppWidgetPageContext.getImpressionId();
      // With no impression info, all three impression keys are still written but hold null.
      bundle.putString("impressionId", impressionInfo != null ? impressionInfo.impressionId : null);
      bundle.putString("baseImpressionId", impressionInfo != null ? impressionInfo.baseImpressionId : null);
      bundle.putString("useBaseImpression", impressionInfo != null ? impressionInfo.useBaseImpression : null);
      bundle.putInt("position", rateTheAppWidgetPageContext.getPosition());
      bundle.putBoolean("likedIt", rateTheAppWidgetPageContext.liked());
    }
    return bundle;
  }
}
