/*
 * Records a review being expanded on a product page, sending the review id under rid and its type
 * under tp with code RE.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ReviewExpand extends ProductPageEvent {

    @SerializedName("rid")
    private String reviewId;

    @SerializedName("tp")
    private String type;


    public ReviewExpand(String pageUID, String reviewId, String type) {
        super(pageUID);
        this.reviewId = reviewId;
        this.type = type;
    }

    @Override
    public String getEventName() {
        return "RE";
    }
}
