/*
 * Records a swatch option chosen on a product page: the attribute under a, the option picked under
 * o and the product id it leads to under npid, with code PSOS.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

public class ProductSwatchOptionSelect extends ProductPageEvent {

    @SerializedName("npid")
    private String newProductId;

    @SerializedName("a")
    private String attribute;

    @SerializedName("o")
    private String option;

    public ProductSwatchOptionSelect(String pageUID, String newProductId, String attribute, String option) {
        super(pageUID);
        this.newProductId = newProductId;
        this.attribute = attribute;
        this.option = option;
    }

    @Override
    public String getEventName() {
        return "PSOS";
    }
}
