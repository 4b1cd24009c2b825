package com.flipkart.mapi.model.component.data.renderables;

import Vf.l_2;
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
    public l_2 extraData;
    public l_2 swatchTips;

    public PriceData getPriceData() {
        return priceData;
    }

    public l_2 getSwatchTips() {
        return swatchTips;
    }

    public void setPriceData(PriceData priceData) {
        this.priceData = priceData;
    }

    public void setSwatchTips(l_2 swatchTips) {
        this.swatchTips = swatchTips;
    }

    public boolean isServiceable;
    public boolean hasServiceabilityBeenChecked;
    public JsonElement productVariantDetails;
}
