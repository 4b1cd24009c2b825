/*
 * Records a click that leads to a newer version of the product, sending the new product id under
 * npid with code PNVC.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductNewVersionClicked extends ProductPageEvent {
    @SerializedName("npid")
    String newProductId;

    public ProductNewVersionClicked(String pageUID, String newProductId) {
        super(pageUID);
        this.newProductId = newProductId;
    }

    @Override
    public String getEventName() {
        return "PNVC";
    }
}
