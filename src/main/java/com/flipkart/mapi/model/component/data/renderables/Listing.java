package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Annotated fields keep their JSON keys if the Java names change. The unannotated fields below do
 * not.
 */
public class Listing {
    @SerializedName("listingId")
    public String listingId;

    @SerializedName("pricing")
    public MetadataHolder pricing;
    /**
     * Primitive, so it stays false whenever the JSON leaves it out.
     */
    @SerializedName("available")
    public boolean available;
    @SerializedName("attributeIndexes")
    public List<Integer> attributeIndexes;
    public boolean selected;
    public boolean expanded;
    public com.google.gson.JsonElement swatchData;
    public PriceData priceData;
    public com.google.gson.JsonElement swatchTips;

    public PriceData getPriceData() {
        return priceData;
    }

    public com.google.gson.JsonElement getSwatchTips() {
        return swatchTips;
    }

    public void setPriceData(PriceData priceData) {
        this.priceData = priceData;
    }

    public void setSwatchTips(com.google.gson.JsonElement swatchTips) {
        this.swatchTips = swatchTips;
    }
}
