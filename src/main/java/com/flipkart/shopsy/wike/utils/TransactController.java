/*
 * Turns transact outcomes from the cart, buy-now and attach flows into analytics calls on
 * OmnitureTracker, and shows or posts partial-failure UI for a widget. The tracking methods share
 * two helpers: isParentRequested checks whether a listing id is a key of the cart context map, and
 * extractWidgetTracking copies the widget's V4 tracking map. A flow judged to have failed outright
 * goes through trackCompleteFailure, which sends an error tag only when that copied map has
 * entries. The class keeps no state; every method is static.
 */
package com.flipkart.shopsy.wike.utils;

import cart.model.CartManager;

import app.model.account.Account;
import app.model.account.Location2;

import app.model8.Widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.models.TrackingDataV2Shopsy;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.WidgetBottomSheetFragment;
import com.flipkart.shopsy.newmultiwidget.utils.WidgetRegistry;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import app.analytics2.OmnitureTracker;
import cartrequest.CartContext;
import checkout.CheckoutRequest;
import app.model.checkout.Banner;
import app.tracking4.AnalyticsTrackingData;
import app.widget6.StringPayload;
import app.widget6.WidgetPage;
import app.database.WidgetDetails;
import event.PartialFailureEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 * Class to centralize all Transact interactions
 */
public class TransactController {

    /**
     * The parent-requested flag is true only when listingId is a key of
     * cartContext.cartContext.
     */
    public static void trackSilentBuyNow(CartContext cartContext, Map<String, Banner> pending, String listingId,
                                         TrackingDataV2Shopsy trackingData, Map<String, AnalyticsTrackingData> descTracking) {
        OmnitureTracker.sendSilentBuyNow(cartContext, pending, isParentRequested(cartContext, listingId), listingId, trackingData, descTracking);
    }

    /**
     * Sends the attach click only when the item carries tracking; the page's trackingDataV2 is
     * passed as null when the page has no context response.
     */
    public static void trackAttachSelection(WidgetPageContext widgetPageContext, WidgetItem widgetItem, String position) {
        if (widgetItem.tracking != null) {
            TrackingDataV2Shopsy trackingDataV2Shopsy = widgetPageContext.getPageContextResponse() != null ?
                    widgetPageContext.getPageContextResponse().trackingDataV2 : null;
            OmnitureTracker.sendAggregateAttachProductClick(position, widgetItem.tracking.sourceId, trackingDataV2Shopsy);
        }
    }

    private static String getParentListingId(WidgetPageContext widgetPageContext) {
        return widgetPageContext.getProductListingIdentifier().listingId;
    }

    private static TrackingDataV2Shopsy getParentTrackingDataV2(WidgetPageContext widgetPageContext) {
        return widgetPageContext.getPageContextResponse() != null ? widgetPageContext.getPageContextResponse().trackingDataV2 : null;
    }

    public static void trackAggregateCartAdd(CartContext cartContext, Map<String, Banner> pending, WidgetPageContext widgetPageContext,
                                             Map<String, AnalyticsTrackingData> descTracking, Widget widgetView) {
        String listingId = getParentListingId(widgetPageContext);
        TrackingDataV2Shopsy parentTrackingData = getParentTrackingDataV2(widgetPageContext);
        // Starts as failure, so an empty cart context, or keys with no entry or only disabled
        // entries in pending, end as a complete failure; e.g. keys {A, B} with pending {A:
        // disabled} stay failed, while pending {B: enabled} stops the loop at B.
        boolean allFailed = true;
        for (String list : cartContext.cartContext.keySet()) {
            if (pending.containsKey(list) && pending.get(list).enabled) {
                allFailed = false;
                break;
            }
        }
        if (allFailed) { //All the parent Variant ID got failed while adding to cart.
            trackCompleteFailure(widgetView, "AddToCart_Error");
        } else {
            // A success is reported only when both the parent listing id and its tracking data
            // exist; otherwise nothing is sent, not even a failure.
            if (listingId != null && parentTrackingData != null) {
                HashMap<String, String> trackingMap = extractWidgetTracking(widgetView);
                OmnitureTracker.sendAggregateAttachCartAdd(cartContext, pending, isParentRequested(cartContext, widgetPageContext), listingId, parentTrackingData, descTracking, trackingMap);
            }
        }
    }

    public static void trackPricingSheetClick(TrackingDataV2Shopsy trackingData) {
        OmnitureTracker.sendAggregatePricingClick(trackingData);
    }

    private static boolean isParentRequested(CartContext cartContext, WidgetPageContext widgetPageContext) {
        return cartContext.cartContext.containsKey(widgetPageContext.getProductListingIdentifier().listingId);
    }

    private static boolean isParentRequested(CartContext cartContext, String parentListingId) {
        return cartContext.cartContext.containsKey(parentListingId);
    }

    /**
     * Converts the widget to its V4 model, looks up a registered widget for its type through the
     * application registry, and shows it in a new bottom sheet on the given fragment manager.
     */
    public static void handlePartialFailure(FragmentManager fm, Widget widget) {
        final WidgetDetails widgetDetails = WidgetV4ConverterUtil.convertWidgetToV4Model(widget);
        final WidgetRegistry widgetRegistry = FlipkartApplication.getRegisteredWidgets();
        WidgetBottomSheetFragment.newInstance(widgetDetails, widgetRegistry.get(widgetRegistry.get(widgetDetails.getWidget_type(),
                null, widgetDetails))).show(fm, null);
    }

    public static void trackBuyNowLoggedIn(CartContext context, StringPayload payload, CheckoutRequest request,
                                           Map<String, AnalyticsTrackingData> descTracking, Widget widget) {
        // The payload's values count only when present and non-empty.
        List<String> values = (payload != null && payload.values != null && !payload.values.isEmpty()) ? payload.values : null;
        // Success needs both post-checkout tracking on the request and values; every other case is
        // logged as a BuyNow_Error complete failure. The request must not be null.
        if (request.trackPostCheckout && values != null) {
            HashMap<String, String> trackingMap = extractWidgetTracking(widget);
            OmnitureTracker.sendAggregateBuyNowLoggedIn(values, isParentRequested(context, request.parentListingId), request, descTracking, trackingMap);
        } else {
            trackCompleteFailure(widget, "BuyNow_Error");
        }
    }

    /**
     * Shows nothing itself, unlike the fragment-manager overload: it posts the V4 widget model as
     * a PartialFailureEvent for a subscriber on the given bus.
     */
    public static void handlePartialFailure(Widget widget, EventBus eventBus) {
        final WidgetDetails widgetDetails = WidgetV4ConverterUtil.convertWidgetToV4Model(widget);
        PartialFailureEvent partialFailureEvent = new PartialFailureEvent(widgetDetails);
        eventBus.post(partialFailureEvent);
    }

    private static HashMap<String, String> extractWidgetTracking(Widget widget) {
        // Always returns a fresh map: empty when the widget is null or has no tracking, otherwise
        // a copy of what getWidget_tracking returns.
        HashMap<String, String> trackingMap = new HashMap<>(1);
        if (widget != null) {
            WidgetDetails widgetDetails = WidgetV4ConverterUtil.convertWidgetToV4Model(widget);
            if (widgetDetails.getWidget_tracking() != null) {
                trackingMap = new HashMap<>(widgetDetails.getWidget_tracking());
            }
        }
        return trackingMap;
    }

    private static void trackCompleteFailure(Widget widget, String error) {
        HashMap<String, String> trackingMap = extractWidgetTracking(widget);
        // No failure event is sent when the widget yields no tracking entries.
        if (!trackingMap.isEmpty()) {
            OmnitureTracker.sendTransactCompleteFailure(trackingMap, error);
        }
    }

    public static void changeAttachParent(Map<String, Account> buyersList, String country, String city) {
        for (Account b : buyersList.values()) {
            if (!TextUtils.isEmpty(b.token)) {
                b.token = country;
            }
            // An existing location is replaced with a new Location2 holding the given country and
            // city; accounts without a location keep none.
            if (b.location != null) {
                Location2 location = new Location2();
                location.country = country;
                location.city = city;
                b.location = location;
            }
        }
    }

    public static void appendToCart(Context c, WidgetPage page) {
        // Does nothing when either the context or the page is null.
        if (c != null && page != null) {
            CartManager.appendToCart(c, page.cartMeta);
        }
    }
}
