/*
 * React Native module that passes analytics events from JavaScript to OmnitureTracker. Most
 * methods forward their arguments unchanged to a static OmnitureTracker method, so the tracker
 * decides how and where each event is sent. This module keeps no state.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

import app.analytics2.OmnitureTracker;

public class TunesModule extends BaseNativeModule {

    public TunesModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "TunesModule");
    }

    /**
     * Revenue and the product list arrive as strings and are forwarded without being parsed.
     */
    public void sendAddToCartEventToTune(String productList, String revenue, String openAction) {
        OmnitureTracker.sendAddToCartEventToTune(productList, revenue, openAction);
    }

    /**
     * The React array is passed through as is, so OmnitureTracker must read the ReadableArray
     * itself.
     */
    public void sendCartViewEventToBranch(ReadableArray productArray) {
        OmnitureTracker.sendCartViewEventToBranch(productArray);
    }

    public void sendProductViewEventToBranch(ReadableMap productData) {
        OmnitureTracker.sendProductViewEventToBranch(productData);
    }

    public void sendBuyNowEventToTune(String position, String openAction, String orderId) {
        OmnitureTracker.sendBuyNowEventToTune(position, openAction, orderId);
    }

    public void sendProductViewEventToTune(String eventName, String pageType, String position,
                                           String openAction, String category, String productId) {
        OmnitureTracker.sendProductViewEventToTune(eventName, pageType, position,
                openAction, category, productId);
    }

    /**
     * Sends the product id alone; the variant below also sends a category.
     */
    public void sendAddWishListEvent(String productId) {
        OmnitureTracker.sendWishListEventToTunesReact(productId);
    }

    public void sendAddWishListEventWithCategory(String productId, String category) {
        OmnitureTracker.sendWishListEventToTunesReactWithCategory(productId, category);
    }

    /**
     * Forwards an arbitrary event name and its data map, so JavaScript can send Branch events that
     * have no dedicated method here.
     */
    public void sendBranchEventData(String event, ReadableMap eventData) {
        OmnitureTracker.trackBranchEvent(event, eventData);
    }

    public void sendBranchEvent(String profileIdorFsahuId, String eventType, String productId, String listingId, String productTitle, String price) {

    }

    /**
     * Same pass-through as sendBranchEventData, but the event goes to OmnitureTracker's MoEngage
     * tracking.
     */
    public void sendMoengageEvent(String event, ReadableMap eventData) {
        OmnitureTracker.trackMoengageEvent(event, eventData);
    }

    public void sendAddToCartExtraEventToTune(ReadableMap productInfo) {
        OmnitureTracker.sendAddToCartExtraEventToTune(productInfo);
    }
}
