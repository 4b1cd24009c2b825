/*
 * Sends an add-to-cart call to the MAPI service and reports back through overridable hooks,
 * keeping the last call's tracking inputs for subclasses to read. addToCart stores the fetch id,
 * analytics data and tracking flags, then enqueues the request. The callback routes errors to
 * addToCartErrorReceived and success to onAddToCartResponseReceived; in performUpdate it saves the
 * response through CartManager before calling onPerformUpdate.
 */
package com.flipkart.shopsy.datahandler;

import error.ErrorInfo;

import android.content.Context;

import app.analytics2.AddCartInfo;
import app.cart.model.ApiEnvelope;
import cart.model.CartManager;
import app.model.checkout.CheckoutResponse;
import com.flipkart.mapi.model.discovery.Analytics;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.init.FlipkartApplication;
import cartrequest.CartContext;
import app.network3.ResultCallback2;

/**
 * Any product should use the functionality of this class if it wants to add
 * some products to cart. After the response is received
 * onAddToCartResponseReceived method will be called
 */
public abstract class AddToCartHandler {

    private boolean tracklink;
    private String fetchId;
    private AnalyticData analyticData;
    private Analytics omnitureData;
    private AddCartInfo omnitureParams;
    /**
     * Package-private with no setter, so it stays false unless code in this package assigns it.
     */
    boolean combo;

    private void enqueueAddToCart(CartContext cartContext, String fetchId, AnalyticData analyticData, Context context) {
        // analyticData must be non-null, since its map is read while the call is built.
        FlipkartApplication.getMAPIHttpService().addToCart(cartContext, fetchId, analyticData.getAnalyticDataMap()).enqueue(new ResultCallback2<CheckoutResponse, Object>() {
            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                addToCartErrorReceived(errorInfo);
            }

            @Override
            public void onSuccess(CheckoutResponse checkoutResponse) {
                onAddToCartResponseReceived(checkoutResponse);
            }

            @Override
            public void performUpdate(CheckoutResponse checkoutResponse) {
                // The cart is saved before the subclass hook onPerformUpdate runs.
                CartManager.save(context, checkoutResponse);
                onPerformUpdate(checkoutResponse);
            }
        });
    }

    /**
     * Add To Cart will be fired from here.
     */
    public void addToCart(CartContext cartContext, String fetchId,
                          AnalyticData analyticData, AddCartInfo omnitureParams, boolean trackLink, Context context) {
        // These fields describe only the latest call; a second addToCart overwrites them even if
        // the first response has not arrived.
        this.omnitureParams = omnitureParams;
        this.analyticData = analyticData;
        this.tracklink = trackLink;
        // Always reset to null here, and nothing in this class sets it otherwise.
        this.omnitureData = null;
        this.fetchId = fetchId;
        enqueueAddToCart(cartContext, fetchId, analyticData, context);
    }

    /**
     * Empty by default; override it to handle failures.
     */
    public void addToCartErrorReceived(ErrorInfo<ApiEnvelope<Object>> errorInfo) {
    }

    /**
     * This method will be called after response is received from network for
     * AddToCart request
     */
    public abstract void onAddToCartResponseReceived(CheckoutResponse response);

    public void onPerformUpdate(CheckoutResponse response) {

    }

    public Analytics getOmnitureData() {
        return omnitureData;
    }

    public AddCartInfo getOmnitureParams() {
        return omnitureParams;
    }

    public boolean isTracklink() {
        return tracklink;
    }

    public String getFetchId() {
        return fetchId;
    }

    public AnalyticData getAnalyticData() {
        return analyticData;
    }

    public void setFetchId(String fetchId) {
        this.fetchId = fetchId;
    }

    public boolean isCombo() {
        return combo;
    }

}
