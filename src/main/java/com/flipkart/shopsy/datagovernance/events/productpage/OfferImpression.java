/*
 * Records which offers were shown on a product page, writing the list of offer ids as an array
 * under oids with code OI.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferImpression extends ProductPageEvent {

    @SerializedName("oids")
    List<String> offerIdList;

    public OfferImpression(String pageUID, List<String> offerIdList) {
        super(pageUID);
        this.offerIdList = offerIdList;
    }

    @Override
    public String getEventName() {
        return "OI";
    }
}
