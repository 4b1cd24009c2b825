/*
 * Data holder for one product variant: fields mapped from JSON, further boolean flags, and raw
 * JsonElement payloads.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.google.gson.JsonElement;

public class VariantData {

    @SerializedName("attributeIndexes")
    public List<Integer> attributeIndexes;

    @SerializedName("available")
    public boolean available;

    @SerializedName("listingId")
    public String listingId;

    @SerializedName("pricing")
    public DataHolder pricing;

    public PriceData priceData;
    public boolean outOfStock;
    public boolean selected;
    /**
     * JsonElement fields keep their JSON subtree unparsed.
     */
    public JsonElement extraData;
    public JsonElement swatchTips;

    public PriceData getPriceData() {
        return priceData;
    }

    public JsonElement getSwatchTips() {
        return swatchTips;
    }

    public void setPriceData(PriceData priceData) {
        this.priceData = priceData;
    }

    public void setSwatchTips(JsonElement swatchTips) {
        this.swatchTips = swatchTips;
    }

    public boolean isServiceable;
    public boolean hasServiceabilityBeenChecked;
    public JsonElement productVariantDetails;
}
