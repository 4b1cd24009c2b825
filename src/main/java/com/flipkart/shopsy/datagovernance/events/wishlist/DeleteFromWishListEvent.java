/*
 * Records the removal of a product from the wishlist under the event name DFW, copying the product
 * id and three impression fields so Gson emits them as pid, iid, biid and ubi.
 */
package com.flipkart.shopsy.datagovernance.events.wishlist;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class DeleteFromWishListEvent extends DGEvent {
    @SerializedName("pid")
    String productId;
    @SerializedName("iid")
    private String contentImpressionId;
    @SerializedName("biid")
    private String baseImpressionId;
    @SerializedName("ubi")
    private String useBaseImpressionId;

    public DeleteFromWishListEvent(String pid, ImpressionInfo impressionInfo) {
        this.productId = pid;
        // A null ImpressionInfo leaves all three impression fields null instead of throwing.
        this.contentImpressionId = impressionInfo != null ? impressionInfo.impressionId : null;
        this.baseImpressionId = impressionInfo != null ? impressionInfo.baseImpressionId : null;
        this.useBaseImpressionId = impressionInfo != null ? impressionInfo.useBaseImpression : null;
    }

    @Override
    public String getEventName() {
        return "DFW";
    }
}
