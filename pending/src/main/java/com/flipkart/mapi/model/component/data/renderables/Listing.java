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
    public Lg.l_2 swatchData;
    public PriceData priceData;
    public Lg.l_2 swatchTips;

    public PriceData getPriceData() {
        return priceData;
    }

    public Lg.l_2 getSwatchTips() {
        return swatchTips;
    }

    public void setPriceData(PriceData priceData) {
        this.priceData = priceData;
    }

    public void setSwatchTips(Lg.l_2 swatchTips) {
        this.swatchTips = swatchTips;
    }
}
