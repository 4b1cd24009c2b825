/*
 * Holds a default rating, an rnrTitle string, tracking data and a write-review navigation item.
 * The accessors only read and write the public fields, and ReviewSummaryTypeAdapter gives the
 * class its JSON form.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import app.model4.Text;
import com.flipkart.mapi.model.component.data.WidgetItem;

public class ReviewSummary extends BaseModel {
    /**
     * Primitive int, so it reads 0 until it is set or filled from JSON.
     */
    public int defaultRating;
    public String rnrTitle;
    public ItemTrackingData productMinValue;
    public WidgetItem<Text> writeReviewNavigation;
    public int getDefaultRating() {
        return this.defaultRating;
    }

    public ItemTrackingData getProductMinValue() {
        return this.productMinValue;
    }

    public String getRnrTitle() {
        return this.rnrTitle;
    }

    public WidgetItem<Text> getWriteReviewNavigation() {
        return this.writeReviewNavigation;
    }

    public void setDefaultRating(int defaultRating) {
        this.defaultRating = defaultRating;
    }

    /**
     * Stores tracking data in productMinValue, the field the adapter fills from the
     * productMinValue key.
     */
    public void setProductMinValue(ItemTrackingData trackingData) {
        this.productMinValue = trackingData;
    }

    public void setRnrTitle(String title) {
        rnrTitle = title;
    }

    public void setWriteReviewNavigation(WidgetItem<Text> writeReviewNavigation) {
        this.writeReviewNavigation = writeReviewNavigation;
    }
}
