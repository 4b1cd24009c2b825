/*
 * Static helpers that the checkout middleware uses to track Buy Now analytics, add items to the
 * cart silently for logged-out users, send logged-out buyers to a login dialog, and publish
 * checkout progress to the redux store. Each progress update is a new CheckoutState wrapped in
 * UpdateCheckoutStateAction, with progress state 2 when checkout starts, 3 when a result arrives
 * and 4 on failure. On the silent add-to-cart path, the server response is saved into CartManager,
 * and Buy Now analytics are then reported only for the bundled items that the response confirms.
 */
package com.flipkart.shopsy.redux.middleware.checkout;

import app.redux.actions.NavigateAction;
import app.redux.actions.UpdateCheckoutStateAction;

import cartrequest.CartContext;

import app.model8.Widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.flipkart.mapi.model.models.TrackingDataV2Shopsy;
import com.flipkart.navigation.directions.typeargs.IDForResult;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.events.common.BuyNowClick;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.redux.ReduxDependencyProvider;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.CheckoutErrorInfo;
import com.flipkart.shopsy.redux.state.CheckoutState;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.utils.TransactController;

import app.network3.ResultCallback2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.analytics2.AddCartInfo;
import app.analytics2.OmnitureTracker;

import checkout.CheckoutRequest;

import app.cart.model.NavigationData;
import cart.model.CartItemData;
import cart.model.CartManager;
import app.model.checkout.CheckoutResponse;
import app.model.checkout.Banner;
import error.ErrorInfo;
import app.tracking4.AnalyticsTrackingData;
import app.widget6.WidgetPage;
import app.widget6.StringPayload;
import actionmodel.ActionConstraint;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.redux.navigation.screens.LoginDialogScreen;

public class CheckoutActions {


    /**
     * Runs only when the action's extras enable silentAddToCart (true is passed as the fetchValue
     * fallback) and no user is logged in. Errors from the add-to-cart call are ignored.
     */
    static void addSilentCartItem(Context context, NavigationData action, CheckoutRequest checkoutRequest, CartContext cartUpsertRequest, Map<String, CartItemData> bundledCartItemStateMap, Map<String, AnalyticsTrackingData> aggregateCTATrackingParam, AddCartInfo omnitureParams) {
        if (WidgetActions.fetchValue(action.extras,"silentAddToCart", true) && !FlipkartApplication.getSessionManager().isLoggedIn()) {
            FlipkartApplication.getMAPIHttpService().addToCart(cartUpsertRequest, checkoutRequest.parentListingId, new HashMap<>())
                    .enqueue(new ResultCallback2<CheckoutResponse, Object>() {
                @Override
                public void performUpdate(CheckoutResponse result) {
                    // CartManager.save needs an Activity. It is taken from the application context
                    // only when that context implements ReduxDependencyProvider; with no Activity
                    // the response is not saved.
                    Activity baseContext = null;
                    if (context.getApplicationContext() instanceof ReduxDependencyProvider) {
                        baseContext = ((ReduxDependencyProvider) context.getApplicationContext()).getActivity();
                    }
                    if (baseContext != null)
                        CartManager.save(baseContext, result);
                }

                @Override
                public void onSuccess(CheckoutResponse response) {
                    // The parent listing id is passed in the pageUID position of
                    // sendBuyNowForCartItems.
                    if (response != null) {
                        CheckoutActions.sendBuyNowForCartItems(checkoutRequest.parentListingId, omnitureParams,
                                response, bundledCartItemStateMap, checkoutRequest.trackingDataV2);
                    }
                }

                @Override
                public void errorReceived(ErrorInfo errorInfo) {

                }
            });
        }
    }

    /**
     * Sends one BuyNowClick per key in cartContext.cartContext, and each click carries the same
     * impression built from the parent listing id. Nothing is sent when there is no current
     * navigation context.
     */
    static void trackBuyNowClicks(CheckoutRequest checkoutRequest, CartContext cartContext, GlobalContextInfo globalContextInfo, ReadableMap buyNowEventData) {
        NavigationContext context = globalContextInfo.getCurrentNavigationContext();
        if(context != null){
            for(String key: cartContext.cartContext.keySet()){
                DGEventsController.getInstance().ingestEvent(context, new BuyNowClick(new ImpressionInfo(checkoutRequest.parentListingId, null, null), key, buyNowEventData));
            }
        }
    }

    /**
     * Progress state 2 marks checkout as started. The state carries no response yet.
     */
    static void dispatchCheckoutStarted(Store<AppState, Action> store, NavigationData nAction, String pageUID) {
        CheckoutState state = new CheckoutState(nAction, pageUID);
        state.setProgressState(2);
        dispatchCheckoutState(store, state);
    }

    /**
     * Progress state 3 carries the deserialized checkout page for the reducer.
     */
    static void dispatchCheckoutResult(Store<AppState, Action> store, WidgetPage widgetPage, NavigationData nAction, String pageUID) {
        CheckoutState state = new CheckoutState(nAction, pageUID);
        state.setCheckoutResponse(widgetPage);
        state.setProgressState(3);
        dispatchCheckoutState(store, state);
    }

    /**
     * Packs everything needed to resume checkout after login into a buyafterlogin action. The
     * original action is stored only when it is non-null.
     */
    static void openLoginForAction(Context context, Store<AppState, Action> store, CartContext cartUpsertRequest, Map<String, CartItemData> bundledCartItemStateMap, CheckoutRequest parentProductTracking, String pageUID, NavigationData orignalActionType, GlobalContextInfo globalContextInfo) {
        RenderableAction action = new RenderableAction();
        Map<String, Object> nativeParams = new HashMap<>(6);
        nativeParams.put("bundledCartStateKey", bundledCartItemStateMap);
        nativeParams.put("parentProductTracking", parentProductTracking);
        nativeParams.put("pageUid", pageUID);
        nativeParams.put("cartUpsertRequest", cartUpsertRequest);
        if (orignalActionType != null) {
            nativeParams.put("originalActionType", orignalActionType);
        }

        action.setParams(nativeParams);
        action.setScreenType(AppAction.buyafterlogin.toString());

        List<ActionConstraint> conditions = null;
        if(orignalActionType != null){
            conditions = orignalActionType.items;
        }

        // The login dialog opens only when the original action has a non-empty list of
        // constraints. Otherwise this method dispatches nothing, and checkout does not continue.
        if (!StringUtils.isNullOrEmpty(conditions)) {
            LoginUtils.addLoginActionAttributes(action, conditions);
            Bundle bundle  = LoginDialogScreen.buildLoginBundle(action,true, true);
            // Uses request code 8 and the login_v4_dialog screen, so the result comes back through
            // the navigation-for-result flow.
            store.dispatch(new NavigateAction(new IDForResult("LOGIN_V4", "login_v4_dialog", 8, bundle)));
        }
    }

    /**
     * Keeps only bundled items whose key has an enabled banner in response.bundles and whose
     * productId equals that banner's id. Those items are changed in place, because the map values
     * themselves are reused. Example: an item under key "k" with productId "P1" and an enabled
     * banner "k" with id "P1" is kept, and its listingId becomes the banner message. If the banner
     * id is "P2", or the banner is disabled, the item is skipped.
     */
    private static void sendBuyNowForCartItems(String pageUID, AddCartInfo omnitureParams, CheckoutResponse response,
                                               Map<String, CartItemData> bundledCartItemStateMap, TrackingDataV2Shopsy trackingDataV2Shopsy) {
        Map<String, CartItemData> cartItems = new HashMap<>(bundledCartItemStateMap.size());
        Iterator<Map.Entry<String, CartItemData>> iterator = bundledCartItemStateMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CartItemData> entry = iterator.next();
            Banner banner = response.bundles.get(entry.getKey());
            if (banner != null && banner.enabled) {
                CartItemData cartItemData = entry.getValue();
                // An item with a null productId never matches, so it is left out of the analytics.
                if (cartItemData.productId != null && cartItemData.productId.equals(banner.id)) {
                    cartItemData.listingId = banner.message;
                    cartItemData.productId = banner.id;
                    cartItemData.cartItemFlag = true;
                    cartItems.put(entry.getKey(), cartItemData);
                }
            }
        }

        OmnitureTracker.sendBuyNowClicked(cartItems, pageUID, omnitureParams, true, trackingDataV2Shopsy, null);
    }

    /**
     * Tracks post-checkout Buy Now only when the request asks for it through trackPostCheckout.
     */
    static void trackBuyNowIfNeeded(CartContext cartContext, StringPayload tracking, Widget partialFailure, CheckoutRequest checkoutRequest, Map<String, AnalyticsTrackingData> aggregateCTATrackingParam) {
        if (checkoutRequest.trackPostCheckout)
            TransactController.trackBuyNowLoggedIn(cartContext, tracking, checkoutRequest, aggregateCTATrackingParam, partialFailure);
    }

    /**
     * Reports the navigation action's type as the Buy Now source, so navigationData must be
     * non-null.
     */
    static void trackBuyNowTracking(Context context, AddCartInfo omnitureParams, Map<String, CartItemData> cartItems, CheckoutRequest checkoutRequest, NavigationData navigationData) {
        OmnitureTracker.sendBuyNowTracking(cartItems, checkoutRequest.parentListingId, omnitureParams, checkoutRequest.trackingDataV2, navigationData.type);
    }

    /**
     * All three progress helpers send their state through this single dispatch.
     */
    private static void dispatchCheckoutState(Store<AppState, Action> store, CheckoutState state) {
        store.dispatch(new UpdateCheckoutStateAction(state));
    }

    /**
     * Progress state 4. Either the page or the error info may be null: a partial failure passes
     * the page without error info, and a network failure passes error info without a page.
     */
    public static void notifyCheckoutFailure(Store<AppState, Action> store, WidgetPage widgetPage, CheckoutErrorInfo errorInfo, NavigationData nAction, String pageUID) {
        CheckoutState state = new CheckoutState(nAction, pageUID);
        state.setCheckoutResponse(widgetPage);
        state.setErrorInfo(errorInfo);
        state.setProgressState(4);
        dispatchCheckoutState(store, state);
    }
}
