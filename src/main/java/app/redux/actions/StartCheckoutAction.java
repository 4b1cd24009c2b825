/*
 * Action that bundles what is needed to begin checkout: navigation data, a checkout request, a
 * cart context, a page id, per-item and tracking maps, add-to-cart info, context info and a
 * ReadableMap of event data. It implements Action directly, so its GlobalContextInfo lives in its
 * own field and is read through getContextInfo, not through ContextualAction's getter. Every field
 * is final and set once in the constructor; getType returns START_CHECKOUT.
 */
package app.redux.actions;

import com.facebook.react.bridge.ReadableMap;
import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;

import java.util.Map;

import app.analytics2.AddCartInfo;
import app.cart.model.NavigationData;
import app.tracking4.AnalyticsTrackingData;
import cart.model.CartItemData;
import cartrequest.CartContext;
import checkout.CheckoutRequest;

/**
 * This action is responsible for starting checkout
 *
 */
public class StartCheckoutAction implements Action {

    public static final String START_CHECKOUT = "START_CHECKOUT";

    /**
     * The maps are stored as passed, not copied, so later changes made through the caller's
     * reference show through the getters.
     */
    private final Map<String, AnalyticsTrackingData> aggregateCTATrackingParam;
    private final Map<String, CartItemData> bundledCartItemStateMap;
    private final CartContext cartUpsertRequest;
    private final CheckoutRequest parentProductTracking;
    private final NavigationData action;
    private final ReadableMap buyNowEventData;
    private final String pageUid;
    private final AddCartInfo omnitureParams;
    private final GlobalContextInfo contextInfo;

    /**
     * Parameter order differs from field order (the checkout request comes second, the context
     * info eighth), so check positions when adding or reordering arguments; no argument is checked
     * for null.
     */
    public StartCheckoutAction(NavigationData action,
                               CheckoutRequest parentProductTracking,
                               CartContext cartUpsertRequest,
                               String pageUid,
                               Map<String, CartItemData> bundledCartItemStateMap,
                               Map<String, AnalyticsTrackingData> aggregateCTATrackingParam,
                               AddCartInfo omnitureParams,
                               GlobalContextInfo contextInfo,
                               ReadableMap buyNowEventData) {
        this.action = action;
        this.parentProductTracking = parentProductTracking;
        this.cartUpsertRequest = cartUpsertRequest;
        this.pageUid = pageUid;
        this.bundledCartItemStateMap = bundledCartItemStateMap;
        this.aggregateCTATrackingParam = aggregateCTATrackingParam;
        this.omnitureParams = omnitureParams;
        this.contextInfo = contextInfo;
        this.buyNowEventData = buyNowEventData;
    }

    public NavigationData getAction() { return action; }

    public Map<String, AnalyticsTrackingData> getAggregateCTATrackingParam() { return aggregateCTATrackingParam; }

    public Map<String, CartItemData> getBundledCartItemStateMap() { return bundledCartItemStateMap; }

    public ReadableMap getBuyNowEventData() { return buyNowEventData; }

    public CartContext getCartUpsertRequest() { return cartUpsertRequest; }

    public GlobalContextInfo getContextInfo() { return contextInfo; }

    public AddCartInfo getOmnitureParams() { return omnitureParams; }

    /**
     * The getter spells UID in capitals while the field is pageUid.
     */
    public String getPageUID() {
        return pageUid;
    }

    public CheckoutRequest getParentProductTracking() { return parentProductTracking; }

    @Override
    public String getType() { return START_CHECKOUT; }

}
