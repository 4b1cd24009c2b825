/*
 * Records a product opened in React Native as recently viewed. It updates both the identifier list
 * kept by RecentlyViewUtils and the stored item through RecentlyViewedUpdater.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import app.recent.RecentlyViewedUpdater;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.utils.RecentlyViewUtils;

import app.serialization.provider.JsonUtils2;

import app.manager.ReadableMapDefaults;

public class RecentlyViewedModule extends BaseNativeModule {

    private static final String PRODUCT_ID = "id";
    private static final String LISTING_ID = "listingId";

    public RecentlyViewedModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "RecentlyViewModule");
    }

    /**
     * Resolves true only when the map, a context and a non-empty id are present and the whole map
     * deserializes to product listing data; every other path resolves false and changes nothing.
     * The same map supplies both the identifiers and the product data. listingId is optional and
     * is passed on as read.
     */
    public void updateRecentlyViewData(ReadableMap dataPair, Promise promiseObject) {
        if (dataPair != null) {
            String productId = ReadableMapDefaults.getStringOrDefault(dataPair, PRODUCT_ID);
            String listingId = ReadableMapDefaults.getStringOrDefault(dataPair, LISTING_ID);
            Context context = getContext();
            if (context != null && !TextUtils.isEmpty(productId)) {
                ActionJsonMap actionJsonMap = new ActionJsonMap(dataPair);
                ProductListingData productListingData = JsonUtils2.getSerializer(context)
                        .deserializeProductSummaryValue(actionJsonMap);
                if (productListingData != null) {
                    ProductListingIdentifier productListingIdentifier = new ProductListingIdentifier(productId,
                            listingId);
                    // Put the product id in recently viewed items.
                    RecentlyViewUtils.updateRecentlyViewItems(productListingIdentifier);
                    RecentlyViewedUpdater.updateRecentlyViewItem(context, productListingData, productId);
                    promiseObject.resolve(true);
                } else {
                    promiseObject.resolve(false);
                }
            } else {
                promiseObject.resolve(false);
            }
        } else {
            promiseObject.resolve(false);
        }
    }
}
