/*
 * Plain bean for one tracked item: identifiers, display text, vertical and a nested AnalyticsData,
 * each read and assigned directly through its getter and setter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;

/**
 * Declares no type field of its own; ItemTrackingDataTypeAdapter reads and writes the one
 * inherited from the superclass and rejects objects where it is null.
 */
public class ItemTrackingData extends BaseModel {
    /**
     * Serialized through the AnalyticsData adapter Gson supplies, as a nested value rather than a
     * flat string.
     */
    public AnalyticsData analyticsData;
    public String imageUrl;
    public String itemId;
    public String listingId;
    public String productId;
    public String subTitle;
    public String title;
    public String vertical;

    public AnalyticsData getAnalyticsData() {
        return this.analyticsData;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getListingId() {
        return this.listingId;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVertical() {
        return this.vertical;
    }

    public void setAnalyticsData(AnalyticsData analyticsData) {
        this.analyticsData = analyticsData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }
}
