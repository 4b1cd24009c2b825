/*
 * Builds and keeps two lazily created CartContext requests for a product page, one for add-to-cart
 * and one for checkout. Each is keyed by listing id, with an Account entry whose name holds the
 * product id. Both start from the page's ProductListingIdentifier and page type in the shared
 * WidgetPageContext. update moves the main item from a previous listing to a new one in both maps.
 * The cart request skips listings that CartManager already holds, while the checkout request does
 * not.
 */
package com.flipkart.shopsy.wike.utils;

import cartrequest.CartContext;

import android.text.TextUtils;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import app.model.account.Account;
import app.tracking4.AnalyticsTrackingData;
import cart.model.CartManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AggregatedCTAManager {
    /**
     * Static actions shared by every instance and configured once at class load. The swatch action
     * is a NAVIGATION with navigation tracking disabled and carries screenName and showContinue
     * params. The variants action has only its type set.
     */
    public static final RenderableAction ACTION_SWATCH_SELECTION = new RenderableAction();
    public static final RenderableAction ACTION_VARIANTS_SELECTION = new RenderableAction();
    static {
        ACTION_SWATCH_SELECTION.setType("NAVIGATION");
        ACTION_SWATCH_SELECTION.setShouldTrackInNavigation(false);
        // Writes into the action's existing params map, then sets that same map back.
        Map<String, Object> params = ACTION_SWATCH_SELECTION.params;
        params.put("screenName", String.valueOf(Screen.PRODUCT_SWATCH_SELECTION));
        params.put("showContinue", true);
        ACTION_SWATCH_SELECTION.setParams(params);

        ACTION_VARIANTS_SELECTION.setType("ADD_TO_CART_ATTACH_VARIANTS");
    }
    CartContext checkoutUpsertRequest;
    CartContext cartUpsertRequest;
    private HashMap<String, AnalyticsTrackingData> trackingMap = new HashMap<>();
    WidgetPageContext pageContext;

    public AggregatedCTAManager(WidgetPageContext pageContext, EventBus eventBus) {
        this.pageContext = pageContext;
    }

    /**
     * Created on first use from the page context as it is at that moment, then reused. Later
     * changes to the page's identifier reach it only through update.
     */
    private CartContext getCartAddRequest() {
        if (cartUpsertRequest == null) {
            cartUpsertRequest = initializeBaseRequest();
        }
        return cartUpsertRequest;
    }

    private void handleParentUpdate(ProductListingIdentifier previous, ProductListingIdentifier next) {
        // Acts only when both listing ids are non-empty and differ, and previous and next must be
        // non-null. The same Account instance, named with the new product id, goes into both maps.
        if (!TextUtils.isEmpty(previous.listingId) && !TextUtils.isEmpty(next.listingId) &&
                !previous.listingId.equals(next.listingId)) {
            String listingId = next.listingId;
            String prodId = next.productId;
            Account addons = new Account();
            addons.name = prodId;
            Map<String, Account> itemMap = getCartAddRequest().cartContext;
            itemMap.remove(previous.listingId);
            // In the cart request the new listing is added only if CartManager does not already
            // hold it, but the old listing is removed either way.
            boolean present = isAlreadyInCart(listingId);
            if (!present) {
                itemMap.put(listingId, addons);
            }
            TransactController.changeAttachParent(itemMap, listingId, prodId);
            // The checkout map gets the new listing unconditionally, and getCheckoutRequest
            // creates that map first if it does not exist yet.
            itemMap = getCheckoutRequest().cartContext;
            itemMap.remove(previous.listingId);
            itemMap.put(listingId, addons);
            TransactController.changeAttachParent(itemMap, listingId, prodId);
        }
    }

    private CartContext initializeBaseCheckoutRequest() {
        CartContext cartContext = new CartContext();
        cartContext.cartContext = new HashMap<>(3);
        cartContext.pageType = pageContext.getPageType() != null ? pageContext.getPageType().name() : null;
        if (pageContext.getProductListingIdentifier() != null) {
            String productId = pageContext.getProductListingIdentifier().productId;
            String listingdId = pageContext.getProductListingIdentifier().listingId;
            // Seeds the checkout map only when both ids are non-empty, whereas the cart request
            // needs only a non-empty listing id that is not already in the cart.
            if ((!TextUtils.isEmpty(listingdId) && !TextUtils.isEmpty(productId))) {
                Account addon = new Account();
                addon.name = productId;
                cartContext.cartContext.put(listingdId, addon);
            }
        }
        return cartContext;
    }

    private CartContext initializeBaseRequest() {
        CartContext cartContext = new CartContext();
        cartContext.cartContext = new HashMap<>(3);
        if (pageContext.getProductListingIdentifier() != null) {
            Account addons = new Account();
            String prodId = pageContext.getProductListingIdentifier().productId;
            addons.name = prodId;
            String listingId = pageContext.getProductListingIdentifier().listingId;
            if (!TextUtils.isEmpty(listingId) && !isAlreadyInCart(listingId)) {
                cartContext.cartContext.put(pageContext.getProductListingIdentifier().listingId, addons);
            }
        }
        cartContext.pageType = pageContext.getPageType() != null ? pageContext.getPageType().name() : null;
        return cartContext;
    }

    private boolean isAlreadyInCart(String listingId) {
        return CartManager.getCartItem(listingId) != null;
    }

    public CartContext getCheckoutRequest() {
        if (checkoutUpsertRequest == null) {
            checkoutUpsertRequest = initializeBaseCheckoutRequest();
        }
        return checkoutUpsertRequest;
    }

    public Map<String, AnalyticsTrackingData> retrieveTrackingData() {
        // HashMap.clone gives a new map holding the same key and value objects, so callers can add
        // or remove entries without touching trackingMap.
        return (Map<String, AnalyticsTrackingData>) trackingMap.clone();
    }

    public void update(ProductListingIdentifier previous, ProductListingIdentifier next) {
            handleParentUpdate(previous, next);
    }

}
