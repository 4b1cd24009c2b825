/*
 * Records an impression of one aspect rating as a DGEvent. It holds four strings, the rating and
 * its position, each written by Gson under its annotated key, with the fixed event code ASRI.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

public class AspectRatingsImpression extends DGEvent {

    @SerializedName("iid")
    String impressionId;

    @SerializedName("an")
    String aspectName;

    @SerializedName("pid")
    String productId;

    @SerializedName("aid")
    String aspectId;

    /**
     * This is a boxed Double filled by autoboxing the primitive constructor argument, so it is
     * never null when built through this constructor.
     */
    @SerializedName("ar")
    Double aspectRating;

    @SerializedName("p")
    int position;

    public AspectRatingsImpression(String impressionId, String aspectName, String productId, String aspectId, double
            aspectRating, int position) {

        this.impressionId = impressionId;
        this.aspectName = aspectName;
        this.productId = productId;
        this.aspectId = aspectId;
        this.aspectRating = aspectRating;
        this.position = position;
    }

    @Override
    public String getEventName() {
        return "ASRI";
    }
}
