/*
 * Records a sort option chosen for sellers, sending it as a string under tp with code SSOS.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class SellerSortOptionSelect extends ProductPageEvent {

    @SerializedName("tp")
    String type;

    public SellerSortOptionSelect(String pageUID, String type) {
        super(pageUID);
        this.type = type;
    }

    @Override
    public String getEventName() {
        return "SSOS";
    }
}
