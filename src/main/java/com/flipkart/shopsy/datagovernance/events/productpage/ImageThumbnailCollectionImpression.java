/*
 * Records an impression of a collection of image thumbnails for a product, optionally tied to a
 * review, under the code ITCI.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ImageThumbnailCollectionImpression extends ProductPageEvent {

    @SerializedName("pid")
    String productId;

    /**
     * The counts are boxed Integers, so a caller may pass null, and the count then stays null in
     * the event.
     */
    @SerializedName("is")
    Integer imagesShown;

    @SerializedName("rid")
    String reviewId;

    @SerializedName("tic")
    Integer totalImageCount;

    public ImageThumbnailCollectionImpression(String pageUID, String productId, Integer
            imagesShown, String reviewId, Integer totalImageCount) {
        super(pageUID);
        this.productId = productId;
        this.imagesShown = imagesShown;
        this.reviewId = reviewId;
        this.totalImageCount = totalImageCount;
    }

    @Override
    public String getEventName() {
        return "ITCI";
    }
}
