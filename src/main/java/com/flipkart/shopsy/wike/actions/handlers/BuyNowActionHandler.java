/*
 * Launches the buy-now flow for an action. execute reads product and listing ids, the silent
 * add-to-cart flag and string-valued extra params from the action params, takes fetch id and
 * tracking data from the page context response, and passes these with an AddCartInfo analytics
 * object to BuyNowLauncher. It uses the aggregated CTA manager's checkout request when the page
 * has that manager, and otherwise the plain launcher overload with the page type added to the
 * extra params. The page-context constructOmnitureParams builds that AddCartInfo and delegates to
 * the other overload to fill it.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import app.factory.errors.FactoryException;
import cartrequest.CartContext;
import app.analytics2.AddCartInfo;
import app.cookie.BuyNowLauncher;

import android.content.Context;

import com.flipkart.mapi.model.component.PageContextRatingData;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.data.renderables.PageContextPricingData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.models.TrackingDataV2Shopsy;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.shopsy.analytics.AddCartLocation;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.SellerTypes;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.AggregatedCTAManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * ActionHandler for BuyNow Action; launches the buy-now flow for the listing in the action's params.
 *
 */
public class BuyNowActionHandler implements ActionHandler {

  @Override public boolean
  execute(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext, EventBus eventBus)
      throws FactoryException {

    boolean consumed = false;

    Map<String, Object> map = action.getParams();
    if (map != null) {
      String listingId = (String) map.get("listingId");
      String productId = (String) map.get("productId");
      Map<String, String> extraParams = getExtraParams(action);

      // Boolean.TRUE is passed as the fallback, so an action without silentAddToCart launches with
      // lazyCart true.
      boolean lazyCart = WidgetActions.fetchValue(map, "silentAddToCart", Boolean.TRUE).booleanValue();

      if (widgetPageContext != null) {
        Context context = widgetPageContext.getContext();
        // The action counts as consumed whenever params and a page context exist, even if the ids
        // are null; without a page context nothing is launched and false is returned.
        consumed = true;
        String fetchId = null;
        TrackingDataV2Shopsy trackingDataV2 = null;
        // Without a page context response, fetchId and trackingDataV2 reach the launcher as null.
        if (widgetPageContext.getPageContextResponse() != null) {
          fetchId = widgetPageContext.getPageContextResponse().getFetchId();
          trackingDataV2 = widgetPageContext.getPageContextResponse().getTrackingDataV2();
        }

        AggregatedCTAManager aggregatedCTAManager = widgetPageContext.getAggregatedCTAManager();

        if (aggregatedCTAManager != null) {
          final CartContext checkoutRequest = widgetPageContext.getAggregatedCTAManager().getCheckoutRequest();
          // The checkout request carries the page type as its enum name; the analytics get
          // quantity 0, and an empty map is passed to the launcher.
          checkoutRequest.pageType = widgetPageContext.getPageType().name();
          BuyNowLauncher.launchBuyNow(checkoutRequest, productId, listingId, new HashMap<>(), lazyCart, extraParams,
              context, constructOmnitureParams(widgetPageContext, listingId, AddCartLocation.ProductPage, 0),
              new AnalyticData(), fetchId, trackingDataV2, action, aggregatedCTAManager);
        } else {
          // getExtraParams returns null when the action has no extraParams map, so a new map is
          // made here to hold pageType.
          if (extraParams == null) {
            extraParams = new HashMap<>();
          }
          extraParams.put("pageType", String.valueOf(widgetPageContext.getPageType()));
          BuyNowLauncher.launchBuyNow(productId, listingId, lazyCart, extraParams, context,
              constructOmnitureParams(widgetPageContext, listingId, AddCartLocation.ProductPage, 0),
              new AnalyticData(),
              fetchId, trackingDataV2, action);
        }
      }
    }
    return consumed;
  }

  /**
   * Copies the action's extraParams map, keeping only null and String values: {a:"x", b:5, c:null}
   * gives {a:"x", c:null}. Returns null, not an empty map, when params are missing or extraParams
   * is not a Map. The result is a new map, so callers can add entries to it.
   */
  public static Map<String, String> getExtraParams(RenderableAction action) {
    Map<String, String> actionExtraParams = null;
    Map<String, Object> map = action.getParams();
    if (map != null) {
      Object extraParams = map.get("extraParams");
      if (extraParams instanceof Map) {
        actionExtraParams = new HashMap<>();
        for (Map.Entry<String, Object> item : ((Map<String, Object>) extraParams).entrySet()) {
          if (item.getValue() == null) {
            actionExtraParams.put(item.getKey(), null);
          } else if (item.getValue() instanceof String) {
            actionExtraParams.put(item.getKey(), (String) item.getValue());
          }
        }
      }
    }
    return actionExtraParams;
  }

  /**
   * Fills the given AddCartInfo in place. Seller fields and the rating string are set only when
   * trackingDataV2 is present. The preferred-seller flag is set only when its listingId is
   * non-empty, and is true when that listingId matches the one passed in. Final price and
   * marketplace are always set, and category and vertical are set when analyticsData exists.
   */
  public static void constructOmnitureParams(String listingId, AddCartInfo addCartInfo,
      TrackingDataV2Shopsy trackingDataV2, double average, int finalPrice, String marketplace,
      com.flipkart.rome.datatypes.response.product.AnalyticsData analyticsData) {

    if (trackingDataV2 != null) {
      if (!StringUtils.isNullOrEmpty(trackingDataV2.listingId)) {
        addCartInfo.setIsSellerPreferedSeller(trackingDataV2.listingId.equals(listingId));
      }
      addCartInfo.setSellerName(trackingDataV2.sellerName);
      addCartInfo.setSellerId(trackingDataV2.sellerId);
      addCartInfo.setSellerRating("" + trackingDataV2.sellerRating);
      String RatingReviewInfo = average + "_" + trackingDataV2.sellerRating + "_" + trackingDataV2.ratingCount + "_"
          + trackingDataV2.ratingCount;
      addCartInfo.setRatingReviewInfo(RatingReviewInfo);
      addCartInfo.setSellerTypes(SellerTypes.getSellerType(trackingDataV2.wsrSellerPresent, trackingDataV2.sellerCount));
    }
    addCartInfo.setFsp(String.valueOf(finalPrice));
    addCartInfo.setMarketplace(marketplace);
    if (analyticsData != null) {
      addCartInfo.setCategory(analyticsData.category);
      addCartInfo.setVertical(analyticsData.vertical);
    }
  }

  /**
   * Returns a new AddCartInfo that is left unfilled, with no quantity or location, when the page
   * context or its response is null. A missing rating gives an average of 0, and missing pricing
   * gives 0, so a response with a final price of 499 and no rating yields fsp "499" and an average
   * of 0.0.
   */
  public static AddCartInfo constructOmnitureParams(WidgetPageContext widgetPageContext, String listingId,
      AddCartLocation addCartLocation, int quantity) {
    AddCartInfo addCartInfo = new AddCartInfo();
    if (widgetPageContext != null) {
      PageContextResponse response = widgetPageContext.getPageContextResponse();
      if (response != null) {
        addCartInfo.quantity = quantity;
        addCartInfo.setLocation(addCartLocation);

        TrackingDataV2Shopsy trackingDataV2 = response.trackingDataV2;
        PageContextRatingData rating = response.rating;
        double average = rating != null ? rating.getAverage() : 0;
        PageContextPricingData pricing = response.pricing;
        int finalPrice =
            pricing != null && pricing.finalPrice != null ? pricing.getFinalPrice().getValue() : 0;
        String marketplace = response.getMarketplace();
        AnalyticsData analyticsData = response.analyticsData;
        constructOmnitureParams(listingId, addCartInfo, trackingDataV2, average, finalPrice, marketplace, analyticsData);
      }
    }

    return addCartInfo;
  }
}
