/*
 * Records a chosen tab option among product reviews, sending the option under tp and how it was
 * reached under dm, with code PRTOS.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductReviewTabOptionSelect extends ProductPageEvent {

    @SerializedName("tp")
    String type;

    @SerializedName("dm")
    String discoverMethod;

    public ProductReviewTabOptionSelect(String pageUID, String type, String discoverMethod) {
        super(pageUID);
        this.type = type;
        this.discoverMethod = discoverMethod;
    }

    @Override
    public String getEventName() {
        return "PRTOS";
    }
}
