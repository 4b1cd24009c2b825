/*
 * Static helpers that check bundle listings against CartManager's current cart, read product and
 * listing ids from a WidgetPageContext, broadcast cart counts, and build add-to-cart analytics
 * events for widgets. Cart checks look up each listing id with CartManager.getCartItem and treat a
 * null result as not in the cart. The event builders turn per-listing AnalyticsTrackingData into
 * AddToCartClick events and attach a ParentContext when a parent id is known.
 */
package com.flipkart.shopsy.wike.utils;

import app.cart.CartItem;

import cart.model.CartManager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.common.AddToCartClick;
import com.flipkart.shopsy.datagovernance.utils.ParentContext;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import app.model.account.Account;
import app.tracking4.AnalyticsTrackingData;
import cart.model.CartItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BundledCartUtils {

    /**
     * Returns true for an empty set, and stops at the first listing missing from the cart.
     */
    public static boolean areInCart(Set<String> listingIds) {
        for (String listingId : listingIds) {
            if (CartManager.getCartItem(listingId) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends an implicit broadcast with action cart_updation, carrying the cart item count and
     * basket item count read from CartManager at send time.
     */
    public static void broadcastCartUpdate(Context context) {
        Intent intent = new Intent();
        intent.setAction("cart_updation");
        intent.putExtra("cartItemCount", CartManager.getCart().getCartItemCount());
        intent.putExtra("groceryItemCount", CartManager.getCart().getBasketItemCount());
        context.sendBroadcast(intent);
    }

    /**
     * The title field is set to the page's listing id, which is null when there is no context or
     * identifier. listingId stays unset when productListingData is null.
     */
    public static CartItem getCartItem(ProductListingData productListingData, WidgetPageContext context) {
        CartItem cartItem = new CartItem();
        cartItem.cartItemData.title = getProductListingId(context);
        if (productListingData != null) {
            cartItem.listingId = productListingData.getListingId();
        }
        return cartItem;
    }

    /**
     * Counts map keys, looked up as listing ids, that are not in the cart; an empty map gives 0.
     */
    public static int getNumberOfItemsDeselected(Map<String, CartItemData> cartItemDataMap) {
        int count = 0;
        for (String pid : cartItemDataMap.keySet()) {
            if (CartManager.getCartItem(pid) == null) {
                count++;
            }
        }
        return count;
    }

    public static String getProductId(WidgetPageContext pageContext) {
        return pageContext != null && pageContext.getProductListingIdentifier() != null ? pageContext.getProductListingIdentifier().productId : null;
    }

    public static String getProductListingId(WidgetPageContext pageContext) {
        return pageContext != null && pageContext.getProductListingIdentifier() != null ? pageContext.getProductListingIdentifier().listingId : null;
    }

    public static List<DGEvent> getWidgetAddToCartDGEventList(Map<String, AnalyticsTrackingData> trackingMap, Map<String, CartItemData> bundles, String widgetParentId, ImpressionInfo parent) {
        List<DGEvent> cartEvntList = new ArrayList<>();
        ImpressionInfo info;
        for (String key : bundles.keySet()) {
            // Keys other than the widget parent, compared case-insensitively, become child events
            // only when tracking data exists for them, with the widget parent as their
            // ParentContext. The parent key, or every key when widgetParentId is empty, yields an
            // event that uses the passed parent impression and widgetParentId and has no
            // ParentContext. For example, bundles {A, B} with parent A and tracking only for B
            // give one parent event for A and one child event for B.
            if (!TextUtils.isEmpty(widgetParentId) && !widgetParentId.equalsIgnoreCase(key)) {
                if (trackingMap != null && trackingMap.get(key) != null) {
                    ParentContext parentContext = new ParentContext(widgetParentId, trackingMap.get(key).getParentType());
                    info = ImpressionInfo.instantiate(trackingMap.get(key));
                    cartEvntList.add(new AddToCartClick(info, key, "WIDGET", parentContext));
                }
            } else {
                info = parent;
                cartEvntList.add(new AddToCartClick(info, widgetParentId, "WIDGET", null));
            }
        }
        return cartEvntList;
    }

    /**
     * Same check as areInCart but over map keys, so an empty map gives true.
     */
    public static boolean isAllItemsInCart(Map<String, CartItemData> cartItemDataMap) {
        for (String pid : cartItemDataMap.keySet()) {
            if (CartManager.getCartItem(pid) == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isInCart(String listingId) {
        return CartManager.getCartItem(listingId) != null;
    }

    public static boolean isParentAlreadyInCart(WidgetPageContext pageContext) {
        String productId = getProductId(pageContext);
        String productListingId = getProductListingId(pageContext);
        // Both ids must be non-empty before the cart lookup, but only the listing id is used in
        // the lookup itself.
        return !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(productListingId) && CartManager.getCartItem(productListingId) != null;
    }

    /**
     * Returns false for an empty set.
     */
    public static boolean someInCart(Set<String> listingIds) {
        for (String listingId : listingIds) {
            if (CartManager.getCartItem(listingId) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * trackingMap must be non-null here. Each bundle entry with tracking data gives one event, and
     * a ParentContext is attached only when the entry's Account token is non-empty, with that
     * token as the parent id.
     */
    public static List<DGEvent> getWidgetAddToCartDGEventList(Map<String, AnalyticsTrackingData> trackingMap, Map<String, Account> bundles) {
        List<DGEvent> cartEvntList = new ArrayList<>();
        ImpressionInfo info;
        for (Map.Entry<String, Account> entry : bundles.entrySet()) {
            if (trackingMap.get(entry.getKey()) != null) {
                ParentContext parentContext = null;
                if (!TextUtils.isEmpty(entry.getValue().token)) {
                    parentContext = new ParentContext(entry.getValue().token, trackingMap.get(entry.getKey()).getParentType());
                }
                info = ImpressionInfo.instantiate(trackingMap.get(entry.getKey()));
                cartEvntList.add(new AddToCartClick(info, entry.getKey(), "WIDGET", parentContext));
            }
        }
        return cartEvntList;
    }
}
