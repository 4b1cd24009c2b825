/*
 * Holds data for a rating and review component: a default rating, a reduced product card, a title
 * string and a write-review navigation item, on top of BaseComponent. Each field has a plain
 * getter and setter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;
import app.ui.TitleText;
import com.flipkart.mapi.model.component.data.WidgetItem;

public class RatingReviewData extends BaseComponent {

    /**
     * A primitive int, so it is 0 until set and cannot express a missing value.
     */
    public int defaultRating;

    public ProductCardData productMinValue;

    public String rnrTitle;

    public WidgetItem<TitleText> writeReviewNavigation;

    public int getDefaultRating() {
        return defaultRating;
    }

    public ProductCardData getProductMinValue() {
        return productMinValue;
    }

    public String getRnrTitle() {
        return rnrTitle;
    }

    public WidgetItem<TitleText> getWriteReviewNavigation() {
        return writeReviewNavigation;
    }

    public void setDefaultRating(int defaultRating) {
        this.defaultRating = defaultRating;
    }

    public void setProductMinValue(ProductCardData productMinValue) {
        this.productMinValue = productMinValue;
    }

    public void setRnrTitle(String rnrTitle) {
        this.rnrTitle = rnrTitle;
    }

    public void setWriteReviewNavigation(WidgetItem<TitleText> writeReviewNavigation) {
        this.writeReviewNavigation = writeReviewNavigation;
    }
}
