/*
 * Product-page event "ITC" for a tap on an image thumbnail. It records the image id, product id,
 * position and review id, alongside the fetch id held by ProductPageEvent.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ImageThumbnailClick extends ProductPageEvent {

    @SerializedName("iid")
    String imageId;

    @SerializedName("pid")
    String productId;

    /**
     * A boxed Integer, so a caller may pass null when there is no position.
     */
    @SerializedName("pos")
    Integer position;

    @SerializedName("rid")
    String reviewId;

    /**
     * fetchId comes first and goes to ProductPageEvent; the rest are stored exactly as given.
     */
    public ImageThumbnailClick(String fetchId, String imageId, String productId, Integer position, String reviewId) {
        super(fetchId);
        this.imageId = imageId;
        this.productId = productId;
        this.position = position;
        this.reviewId = reviewId;
    }

    @Override
    public String getEventName() {
        return "ITC";
    }
}
