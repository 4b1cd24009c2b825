/*
 * Records an impression of a review, with the review id under rid and the review type as a string
 * under tp, code RI.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ReviewImpression extends ProductPageEvent {

    @SerializedName("rid")
    String reviewId;

    @SerializedName("tp")
    String type;

    public ReviewImpression(String pageUID, String reviewId, String type) {
        super(pageUID);
        this.reviewId = reviewId;
        this.type = type;
    }

    @Override
    public String getEventName() {
        return "RI";
    }

    /**
     * These are labels for type, but the field itself takes any string.
     */
    public enum ReviewType {
        seller,
        product
    }

}
