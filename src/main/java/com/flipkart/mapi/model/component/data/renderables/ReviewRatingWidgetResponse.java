/*
 * Pairs the review widget data and the rating widget data of one response.
 * ReviewRatingWidgetResponseAdapter reads and writes the two public fields directly rather than
 * through the accessors, and either field stays null after reading when its key is absent.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;

public class ReviewRatingWidgetResponse {

    public WidgetData<RatingData> getRatingWidgetResponseData() {
        return ratingWidgetResponseData;
    }

    public WidgetData<ProductReview> getReviewWidgetResponseData() {
        return reviewWidgetResponseData;
    }

    public void setRatingWidgetResponseData(WidgetData<RatingData> ratingWidgetResponseData) {
        this.ratingWidgetResponseData = ratingWidgetResponseData;
    }

    public void setReviewWidgetResponseData(WidgetData<ProductReview> reviewWidgetResponseData) {
        this.reviewWidgetResponseData = reviewWidgetResponseData;
    }

    public WidgetData<ProductReview> reviewWidgetResponseData;
    public WidgetData<RatingData> ratingWidgetResponseData;
}
