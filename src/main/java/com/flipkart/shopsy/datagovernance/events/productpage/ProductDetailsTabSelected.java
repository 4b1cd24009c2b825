/*
 * Records the selection of a tab in product details, with the tab under tp and how it was entered
 * under em, code PDTS.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductDetailsTabSelected extends ProductPageEvent {
    @SerializedName("em")
    private String entryMethod;

    @SerializedName("tp")
    private String type;

    /**
     * The parameters arrive as type then entryMethod, the reverse of the field order.
     */
    public ProductDetailsTabSelected(String pageUID, String type, String entryMethod) {
        super(pageUID);
        this.entryMethod = entryMethod;
        this.type = type;
    }

    @Override
    public String getEventName() {
        return "PDTS";
    }
}
