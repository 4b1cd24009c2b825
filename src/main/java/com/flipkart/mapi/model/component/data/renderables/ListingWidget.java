/*
 * Mutable model for one listing: price, seller, delivery, offers, call-outs and actions as nested
 * widget items, plus several state flags and an index. It holds data only; each getter and setter
 * reads or assigns its field with no checks or copying. Three fields are bound under different
 * JSON keys through Gson's SerializedName, and seller metadata is kept as a raw Gson tree.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.catalog.SponsoredItem;
import app.model4.BaseModel;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ListingWidget extends BaseModel {
    /**
     * Keyed by string; each value is a WidgetData holding SponsoredItem entries.
     */
    public Map<String, WidgetData<SponsoredItem>> actions;
    public List<WidgetItem<TabData>> callOuts;
    public WidgetItem<CallOutsData> callOutsV2;
    public List<DeliveryBadge> deliveryMessages;
    /**
     * When Gson binds this class by reflection, it reads and writes this field under the JSON key
     * "deliveryInfo".
     */
    @SerializedName("deliveryInfo")
    public OptionsData deliveryOptions;
    public WidgetItem<ProductDetails> emiInfo;
    /**
     * Boolean flags default to false until set from JSON or a setter.
     */
    public boolean enabled;
    public boolean available;
    public boolean serviceable;
    /**
     * Explicitly false, the same as Java's default; its getter is named getHasLogged rather than
     * isHasLogged.
     */
    public boolean hasLogged = false;
    public String listingId;
    public OfferSection offerInfo;
    public boolean selected;
    /**
     * Defaults to 0 when absent.
     */
    public int originalIndex;
    /**
     * Bound to the JSON key "pricing" rather than "price".
     */
    @SerializedName("pricing")
    public WidgetItem<PriceData> price;
    public List<DeliveryInfo> promises;
    public WidgetItem<SellerInfo> sellerInfo;
    /**
     * Kept as a raw JsonObject under the JSON key "metadata", so its contents are not mapped to
     * any model class.
     */
    @SerializedName("metadata")
    public com.google.gson.JsonObject sellerMetaData;

    public Map<String, WidgetData<SponsoredItem>> getActions() {
        return this.actions;
    }

    public List<WidgetItem<TabData>> getCallOuts() {
        return this.callOuts;
    }

    public WidgetItem<CallOutsData> getCallOutsV2() {
        return this.callOutsV2;
    }

    public List<DeliveryBadge> getDeliveryMessages() {
        return this.deliveryMessages;
    }

    public OptionsData getDeliveryOptions() {
        return this.deliveryOptions;
    }

    public WidgetItem<ProductDetails> getEmiInfo() {
        return this.emiInfo;
    }

    public boolean getHasLogged() {
        return this.hasLogged;
    }

    public String getListingId() {
        return this.listingId;
    }

    public OfferSection getOfferInfo() {
        return this.offerInfo;
    }

    public int getOriginalIndex() {
        return this.originalIndex;
    }

    public WidgetItem<PriceData> getPrice() {
        return this.price;
    }

    public List<DeliveryInfo> getPromises() {
        return this.promises;
    }

    public WidgetItem<SellerInfo> getSellerInfo() {
        return this.sellerInfo;
    }

    public com.google.gson.JsonObject getSellerMetaData() {
        return this.sellerMetaData;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isServiceable() {
        return this.serviceable;
    }

    /**
     * Stores the given map itself, so later changes to that map show through this object.
     */
    public void setActions(Map<String, WidgetData<SponsoredItem>> actions) {
        this.actions = actions;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCallOuts(List<WidgetItem<TabData>> callOuts) {
        this.callOuts = callOuts;
    }

    public void setCallOutsV2(WidgetItem<CallOutsData> callOutsV2) {
        this.callOutsV2 = callOutsV2;
    }

    public void setDeliveryMessages(List<DeliveryBadge> deliveryMessages) {
        this.deliveryMessages = deliveryMessages;
    }

    public void setDeliveryOptions(OptionsData deliveryOptions) {
        this.deliveryOptions = deliveryOptions;
    }

    public void setEmiInfo(WidgetItem<ProductDetails> emiInfo) {
        this.emiInfo = emiInfo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setOfferInfo(OfferSection offerInfo) {
        this.offerInfo = offerInfo;
    }

    public void setOriginalIndex(int originalIndex) {
        this.originalIndex = originalIndex;
    }

    public void setPrice(WidgetItem<PriceData> price) {
        this.price = price;
    }

    public void setPromises(List<DeliveryInfo> promises) {
        this.promises = promises;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSellerInfo(WidgetItem<SellerInfo> sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public void setSellerMetaData(com.google.gson.JsonObject sellerMetaData) {
        this.sellerMetaData = sellerMetaData;
    }

    public void setServiceable(boolean serviceable) {
        this.serviceable = serviceable;
    }
}
