package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;

/**
 * Tracking details for one item, read and written by ItemTrackingDataTypeAdapter. That adapter
 * also requires a non-null type field, which is not declared here. Setters store values as given,
 * and nothing here checks them.
 */
public class ItemTrackingData extends BaseModel {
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

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public void setItemId(String str) {
        this.itemId = str;
    }

    public void setListingId(String str) {
        this.listingId = str;
    }

    public void setProductId(String str) {
        this.productId = str;
    }

    public void setSubTitle(String str) {
        this.subTitle = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setVertical(String str) {
        this.vertical = str;
    }
}
