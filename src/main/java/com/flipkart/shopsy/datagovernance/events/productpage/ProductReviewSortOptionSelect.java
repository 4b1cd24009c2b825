/*
 * Records a chosen sort option for product reviews, sending the option as a string under tp with
 * the fixed code PRSOS.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductReviewSortOptionSelect extends ProductPageEvent {
    @SerializedName("tp")
    String type;

    public ProductReviewSortOptionSelect(String pageUID, String type) {
        super(pageUID);
        this.type = type;
    }

    @Override
    public String getEventName() {
        return "PRSOS";
    }
}
