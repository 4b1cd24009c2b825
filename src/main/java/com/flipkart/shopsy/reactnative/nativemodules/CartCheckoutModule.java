/*
 * Turns buy-now requests from React Native into a checkout launch. doBuyNow and doBuyNowV2 both go
 * through initiateCheckout. It deserializes the incoming maps into a CheckoutRequest, navigation
 * data, a CartContext and optional attached-product tracking. From these it derives three things:
 * a per-product cart item state map, a tracking map for the attached products and an AddCartInfo
 * analytics object. All of it is handed to a CheckoutRunnable posted on the activity's UI thread,
 * which starts the actual checkout. Nothing is posted when the inputs or the activity fail the
 * guards in initiateCheckout.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import cartrequest.CartContext;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.analytics2.AddCartInfo;
import app.cart.model.NavigationData;
import app.serialization.provider.JsonUtils2;
import app.tracking4.AnalyticsTrackingData;
import cart.model.CartItemData;
import app.cart.CartItem;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.actions.handlers.BuyNowActionHandler;

import java.util.HashMap;
import java.util.Map;

import checkout.CheckoutRequest;
import producttracking.AttachedProductTracking;

/**
 * Module responsible for handling user actions related to cart and checkout.
 */
public class CartCheckoutModule extends BaseNativeModule {

    public CartCheckoutModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "CartCheckoutModule");
    }

    /**
     * Collects tracking data for the attached products other than the parent. An entry is skipped
     * when its key equals request.parentProductId ignoring case, or when its tracking data is
     * null. The map is created only when the first entry qualifies, so the result is null, not
     * empty, when nothing qualifies. Example: attached {A: t1, B: no tracking, P1: t2} with parent
     * id p1 gives {A: t1}.
     */
    private Map<String, AnalyticsTrackingData> createAggregateCTATrackingParamMap(CheckoutRequest request, Map<String, AttachedProductTracking> attachedTrackingProducts) {
        // With no request, or with attached products that StringUtils.isNullOrEmpty rejects,
        // callers receive null.
        if (request == null || StringUtils.isNullOrEmpty(attachedTrackingProducts))
            return null;
        String parentProductId = request.parentProductId;
        Map<String, AnalyticsTrackingData> trackingMap = null;
        for (Map.Entry<String, AttachedProductTracking> entry : attachedTrackingProducts.entrySet()) {
            String attachedProductId = entry.getKey();
            // If parentProductId is null, equalsIgnoreCase returns false and every entry with
            // tracking data is kept.
            if (!attachedProductId.equalsIgnoreCase(parentProductId)) {
                if (entry.getValue().trackingData != null) {
                    if (trackingMap == null) {
                        // Sized to the whole attached map, an upper bound on how many entries can
                        // pass the filters.
                        trackingMap = new HashMap<>(attachedTrackingProducts.size());
                    }
                    trackingMap.put(attachedProductId, entry.getValue().trackingData);
                }
            }
        }
        return trackingMap;
    }

    /**
     * Builds one CartItemData per attached product, keyed by the attached map's keys. Unlike the
     * tracking map, the parent's own entry is not filtered out here. Returns null when
     * StringUtils.isNullOrEmpty rejects the attached map.
     */
    private Map<String, CartItemData> createAttachedItemsBundleStateMap(Map<String, AttachedProductTracking> attachedTrackingProducts) {
        Map<String, CartItemData> bundledCartItemStateMap = null;

        if (!StringUtils.isNullOrEmpty(attachedTrackingProducts)) {
            // The extra slot leaves room for the parent entry that createBundledCartItemStateMap
            // adds afterwards.
            bundledCartItemStateMap = new HashMap<>(attachedTrackingProducts.size() + 1);
            for (Map.Entry<String, AttachedProductTracking> entry : attachedTrackingProducts.entrySet()) {
                String productId = entry.getKey();
                AttachedProductTracking productActions = entry.getValue();
                CartItemData cartItemData = new CartItemData();
                cartItemData.sellerId = productActions.sellerId;
                cartItemData.price = productActions.price;
                cartItemData.productId = productActions.productId;
                // Offer, bundle flag and imageUrl (taken from sourceId) need tracking data.
                // Without it the item keeps only seller, price, product id and a null
                // trackingParams.
                if (productActions.trackingData != null) {
                    cartItemData.setHasBundleOffer(Boolean.valueOf(productActions.trackingData.hasBundleOffer));
                    cartItemData.setOffer(productActions.trackingData.getOffer());
                    cartItemData.imageUrl = productActions.trackingData.sourceId;
                    boolean isSponsored = productActions.trackingData.isSponsored;
                }
                cartItemData.trackingParams = productActions.trackingData;
                bundledCartItemStateMap.put(productId, cartItemData);
            }
        }
        return bundledCartItemStateMap;
    }

    /**
     * A request marked as a bundle item gets an empty map, and its attached products are ignored.
     * Otherwise the parent entry is put last under request.parentProductId. It therefore replaces an
     * attached entry with exactly the same key.
     */
    private Map<String, CartItemData> createBundledCartItemStateMap(CheckoutRequest request,
                                                                    CartContext cartContext,
                                                                    Map<String, AttachedProductTracking> attachedTrackingProducts) {
        if (request != null && request.isCollectionCheckout) {
            return new HashMap<>(0);
        }
        Map<String, CartItemData> bundledCartItemStateMap = createAttachedItemsBundleStateMap(attachedTrackingProducts);
        // Guarantees a non-null map when there are no attached products, so the parent entry can
        // still be added and the caller never receives null.
        if (bundledCartItemStateMap == null)
            bundledCartItemStateMap = new HashMap<>(1);
        // Without a cart context the map holds only the attached items.
        if (request != null && cartContext != null) {
            CartItemData cartItemData = new CartItemData();
            // Both the item's productId and the CartItem's listingId take the parent listing id.
            // The parent product id is used only as the map key and as the quantity lookup key.
            cartItemData.productId = request.parentListingId;
            CartItem cartItem = new CartItem();
            cartItem.listingId = request.parentListingId;
            // Quantity is read from the cart context's own map by parent product id; a product
            // missing from that map gives null from Map.get.
            cartItem.quantity = cartContext.cartContext.get(request.parentProductId);
            cartItemData.setCartItem(cartItem);
            bundledCartItemStateMap.put(request.parentProductId, cartItemData);
        }
        return bundledCartItemStateMap;
    }

    /**
     * Builds the analytics object for the add-to-cart. It is null only when both the request and
     * the header params are null. Otherwise the request fills quantity, location and the values
     * passed to BuyNowActionHandler.constructOmnitureParams, and the headers can add prop64.
     */
    private AddCartInfo createOmnitureParams(CheckoutRequest request, Map<String, String> params) {
        AddCartInfo addCartInfo = null;
        if (request != null || params != null)
            addCartInfo = new AddCartInfo();
        if (request != null) {
            addCartInfo.quantity = request.numberItemsDeselected;
            addCartInfo.setLocation(request.addCartLocation);
            // A missing rating or final price is sent as 0 rather than null; for example, a
            // request with pricing but no finalPrice sends a price of 0.
            BuyNowActionHandler.constructOmnitureParams(request.parentProductId, addCartInfo, request.trackingDataV2,
                    request.rating != null && request.rating.average != null ? request.rating.average : 0,
                    request.pricing != null && request.pricing.finalPrice != null ? request.pricing.finalPrice.value : 0,
                    request.marketplace, request.analyticsData);
        }
        if (params != null) {
            // Only prop64 is taken from the navigation headers; other headers are ignored here.
            if (params.containsKey("prop64"))
                addCartInfo.setProp64(params.get("prop64"));
        }
        return addCartInfo;
    }

    /**
     * Shared path for both buy-now entry points. All deserialization and map building runs on the
     * calling thread; only the launch itself is moved to the UI thread.
     */
    private void initiateCheckout(String pageUid,
                                  ReadableMap cartUpsertRequestMap,
                                  ReadableMap actionMap,
                                  ReadableMap parentTrackingDataMap,
                                  ReadableMap attachedTrackingDataMap,
                                  ReadableMap buyNowEventData) {
        Context context = getContext();

        // pageUid, the cart upsert map, the parent tracking map and a context are required. The
        // action map and the attached tracking map may be null.
        if (TextUtils.isEmpty(pageUid) || cartUpsertRequestMap == null || parentTrackingDataMap == null || context == null)
            return;

        Activity activity = getActivity();
        ActionJsonMap parentTrackingDataJsonMap = new ActionJsonMap(parentTrackingDataMap);
        CheckoutRequest request = JsonUtils2.getSerializer(context).deserializeParentProductTracking(parentTrackingDataJsonMap);
        ActionJsonMap cartUpsertJsonMap = new ActionJsonMap(cartUpsertRequestMap);
        ActionJsonMap actionJsonMap = new ActionJsonMap(actionMap);
        NavigationData action = JsonUtils2.getSerializer(context).deserializeRomeAction(actionJsonMap);
        Map<String, AttachedProductTracking> attachedTrackingProducts = null;
        // When attached tracking is absent, attachedTrackingProducts stays null and the derived
        // maps fall back to their null or parent-only cases.
        if (attachedTrackingDataMap != null) {
            ActionJsonMap attachedTrackingDataJsonMap = new ActionJsonMap(attachedTrackingDataMap);
            attachedTrackingProducts = JsonUtils2.getSerializer(context).deserializeAttachedProductTracking(attachedTrackingDataJsonMap);
        }
        CartContext cartContext = JsonUtils2.getSerializer(context).deserializeCartUpsertRequest(cartUpsertJsonMap);
        Map<String, CartItemData> bundledCartItemStateMap = createBundledCartItemStateMap(request, cartContext, attachedTrackingProducts);
        Map<String, String> params = null;
        // The action's headers feed only the prop64 lookup in createOmnitureParams.
        if (action != null) {
            params = action.headers;
        }
        AddCartInfo addCartInfo = createOmnitureParams(request, params);
        Map<String, AnalyticsTrackingData> aggregateCTATrackingParamMap = createAggregateCTATrackingParamMap(request, attachedTrackingProducts);
        // Second guard, checked after the derived data is built. The activity must still be alive,
        // and the parent tracking must have produced a request with a parent product id. Otherwise
        // the call returns without posting anything.
        if (!isAlive(activity) || request == null || TextUtils.isEmpty(request.parentProductId))
            return;
        // The runnable copies every value the checkout task needs, and it does not keep the module
        // reference passed here.
        activity.runOnUiThread(new CheckoutRunnable(this, activity, pageUid, context, action, request, cartContext,
                bundledCartItemStateMap, aggregateCTATrackingParamMap, addCartInfo, buyNowEventData));
    }

    /**
     * Same as doBuyNowV2 but without buy-now event data, which reaches StartCheckoutAction or
     * launchBuyNow as null.
     */
    public void doBuyNow(String pageUid,
                         ReadableMap cartUpsertRequestMap,
                         ReadableMap actionMap,
                         ReadableMap parentTrackingDataMap,
                         ReadableMap attachedTrackingDataMap) {
        initiateCheckout(pageUid, cartUpsertRequestMap, actionMap, parentTrackingDataMap, attachedTrackingDataMap, null);
    }

    /**
     * Forwards buyNowEventData unchanged, so it reaches the redux action or launchBuyNow in
     * CheckoutTask.
     */
    public void doBuyNowV2(String pageUid,
                         ReadableMap cartUpsertRequestMap,
                         ReadableMap actionMap,
                         ReadableMap parentTrackingDataMap,
                         ReadableMap attachedTrackingDataMap,
                         ReadableMap buyNowEventData) {
        initiateCheckout(pageUid, cartUpsertRequestMap, actionMap, parentTrackingDataMap, attachedTrackingDataMap,
                buyNowEventData);
    }
}
