/*
 * Event "ITI" for an image thumbnail impression. Its fields, JSON keys and argument order match
 * the thumbnail click event, so both produce the same layout apart from the event name.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ImageThumbnailImpression extends ProductPageEvent {

    @SerializedName("iid")
    String imageId;

    @SerializedName("pid")
    String productId;

    /**
     * A boxed Integer, so null is accepted where the position is unknown.
     */
    @SerializedName("pos")
    Integer position;

    @SerializedName("rid")
    String reviewId;

    public ImageThumbnailImpression(String fetchId, String imageId, String productId, Integer position, String reviewId) {
        super(fetchId);
        this.imageId = imageId;
        this.productId = productId;
        this.position = position;
        this.reviewId = reviewId;
    }

    @Override
    public String getEventName() {
        return "ITI";
    }
}
