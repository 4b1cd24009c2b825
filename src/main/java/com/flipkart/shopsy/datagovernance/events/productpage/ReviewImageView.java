/*
 * Event "RIV" for viewing a review image. It carries image, product, position and review fields
 * like the thumbnail events.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ReviewImageView extends ProductPageEvent {

    @SerializedName("iid")
    private String imageId;

    @SerializedName("pid")
    private String productId;

    @SerializedName("p")
    private Integer position;

    @SerializedName("rid")
    private String reviewId;

    /**
     * Here fetchId is the third argument, after imageId and position, unlike the thumbnail events,
     * where it comes first.
     */
    public ReviewImageView(String imageId, Integer position, String fetchId, String productId, String reviewId) {
        super(fetchId);
        this.imageId = imageId;
        this.productId = productId;
        this.position = position;
        this.reviewId = reviewId;
    }

    @Override
    public String getEventName() {
        return "RIV";
    }
}
