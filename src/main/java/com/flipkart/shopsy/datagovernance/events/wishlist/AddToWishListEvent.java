/*
 * Builds the event logged when a product is added to the wishlist, holding the product id and the
 * three impression identifiers taken from an ImpressionInfo, all serialized by Gson under short
 * keys.
 */
package com.flipkart.shopsy.datagovernance.events.wishlist;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

public class AddToWishListEvent extends DGEvent {

    @SerializedName(value = "pid")
    String productId;

    @SerializedName(value = "iid")
    private String contentImpressionId;

    @SerializedName(value = "biid")
    private String baseImpressionId;
    @SerializedName(value = "ubi")
    private String useBaseImpressionId;


    public AddToWishListEvent(String productId, ImpressionInfo impressionInfo) {
        this.productId = productId;
        // A null impressionInfo yields null identifiers, while the product id is still kept.
        this.contentImpressionId = impressionInfo != null ? impressionInfo.impressionId : null;
        this.baseImpressionId = impressionInfo != null ? impressionInfo.baseImpressionId : null;
        this.useBaseImpressionId = impressionInfo != null ? impressionInfo.useBaseImpression : null;
    }

    @Override
    public String getEventName() {
        return "ATW";
    }
}
