/*
 * Built by CartCheckoutModule.initiateCheckout once its guards have passed. It copies the
 * activity, page id and derived maps into final fields, which CheckoutTask reads back when its
 * result arrives.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import cartrequest.CartContext;

import android.app.Activity;
import android.content.Context;

import app.analytics2.AddCartInfo;
import app.cart.model.NavigationData;
import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

import checkout.CheckoutRequest;

/**
 * Carries the already deserialized checkout state onto the UI thread. run() starts a CheckoutTask
 * with the navigation data as its single argument.
 */
class CheckoutRunnable implements Runnable {
    final Activity activity;
    final String pageUid;
    final Context context;
    final NavigationData navigationData;
    final CheckoutRequest request;
    final CartContext cartContext;
    /**
     * Keyed by product id; never null when built by initiateCheckout.
     */
    final Map bundledCartItemStateMap;
    /**
     * Null when no attached product other than the parent has tracking data.
     */
    final Map aggregateTrackingParams;
    final AddCartInfo contextInfo;
    /**
     * Null for calls that come through doBuyNow.
     */
    final ReadableMap buyNowEventData;

    CheckoutRunnable(CartCheckoutModule cartCheckoutModule, Activity activity, String pageUid, Context context, NavigationData navigationData, CheckoutRequest request, CartContext cartContext, Map bundledCartItemStateMap, Map aggregateTrackingParams, AddCartInfo contextInfo, ReadableMap buyNowEventData) {
        this.activity = activity;
        this.pageUid = pageUid;
        this.context = context;
        this.navigationData = navigationData;
        this.request = request;
        this.cartContext = cartContext;
        this.bundledCartItemStateMap = bundledCartItemStateMap;
        this.aggregateTrackingParams = aggregateTrackingParams;
        this.contextInfo = contextInfo;
        this.buyNowEventData = buyNowEventData;
    }

    @Override
    public void run() {
        // The task gets the application context rather than the activity. The activity stays
        // reachable through this runnable's field for the launch.
        new CheckoutTask(this,
                        this.activity.getApplicationContext()).execute(
                new NavigationData[]{navigationData});
    }
}
