/*
 * Mutable record for one listing, grouping pricing, availability and serviceability flags, seller
 * and price widget items, delivery data, offers and action widgets. Only listingId, pricing,
 * available and attributeIndexes carry SerializedName. When Gson binds by reflection, every other
 * field uses its own name as the key.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import app.product.model.ProductBaseWidget;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.WidgetItem;
import java.util.Map;

public class Listing extends BaseModel {
    @SerializedName("listingId")
    public String listingId;

    @SerializedName("pricing")
    public MetadataHolder pricing;
    @SerializedName("available")
    public boolean available;
    @SerializedName("attributeIndexes")
    public List<Integer> attributeIndexes;
    public boolean selected;
    public boolean expanded;
    /**
     * swatchData and swatchTips stay raw JsonElement trees and are not turned into model types.
     */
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

    /**
     * isServiceable, serviceable and hasServiceabilityBeenChecked are three independent booleans,
     * and nothing in this class sets one from another.
     */
    public boolean isServiceable;
    public boolean hasServiceabilityBeenChecked;
    /**
     * Typed as Object, so its runtime shape depends on whatever value is assigned.
     */
    public Object productVariantDetails;
    public String type;
    public boolean enabled;
    public boolean serviceable;
    public int originalIndex;
    public boolean hasLogged;
    public WidgetItem<SellerInfo> sellerInfo;
    public WidgetItem<PriceData> price;
    public List<WidgetItem<TabCallOut>> callOuts;
    public WidgetItem<CallOutList> callOutsV2;
    public List<DeliveryInfo3> deliveryMessages;
    public OffersData offerInfo;
    public List<DeliveryInfo> promises;
    public WidgetItem<PriceSummary> emiInfo;
    public Map<String, WidgetData<ProductBaseWidget>> actions;
    public com.google.gson.JsonObject sellerMetaData;
    public Options deliveryOptions;
}
