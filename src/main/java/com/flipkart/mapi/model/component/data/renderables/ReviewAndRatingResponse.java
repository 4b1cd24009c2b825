/*
 * Holds a review widget payload and a rating widget payload, each a WidgetData. Both are public
 * fields, so they can be read and set directly or through the matching getter and setter pairs.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;

public class ReviewAndRatingResponse {
    public WidgetData<Review> reviewWidgetResponseData;
    public WidgetData<RatingData> ratingWidgetResponseData;

    public WidgetData<RatingData> getRatingWidgetResponseData() {
        return ratingWidgetResponseData;
    }

    public WidgetData<Review> getReviewWidgetResponseData() {
        return reviewWidgetResponseData;
    }

    public void setRatingWidgetResponseData(WidgetData<RatingData> ratingWidgetResponseData) {
        this.ratingWidgetResponseData = ratingWidgetResponseData;
    }

    public void setReviewWidgetResponseData(WidgetData<Review> reviewWidgetResponseData) {
        this.reviewWidgetResponseData = reviewWidgetResponseData;
    }
}
