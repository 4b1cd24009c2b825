/*
 * Records a click on a product details section, sending the section as a free string under tp with
 * code PDC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductDetailsClick extends ProductPageEvent {
    @SerializedName("tp")
    String type;


    public ProductDetailsClick(String pageUID, String type) {
        super(pageUID);
        this.type = type;
    }

    /**
     * The name() strings of these constants describe section kinds, but the type field itself
     * takes any string.
     */
    public enum pageType{
        Description,
        Specifications,
        MoreInfo,
        TermsAndConditions
    }

    @Override
    public String getEventName() {
        return "PDC";
    }
}
