/*
 * Records a click on an offer announcement for a listing, with the announcement type under tp and
 * the fixed code OAC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class OfferAnnouncementClick extends ProductPageEvent {

    /**
     * These are named values a caller can pass as type, but the field itself accepts any string.
     */
    public final static String NBFC_OFFER = "NBFC_OFFER";
    public final static String PRODUCT_EXCHANGE = "PRODUCT_EXCHANGE";
    @SerializedName("tp")
    String type;

    @SerializedName("lid")
    String listingId;

    public OfferAnnouncementClick(String pageUID, String listingId, String type) {
        super(pageUID);
        this.type = type;
        this.listingId = listingId;
    }

    @Override
    public String getEventName() {
        return "OAC";
    }
}
