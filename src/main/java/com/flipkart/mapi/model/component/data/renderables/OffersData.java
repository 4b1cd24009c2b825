/*
 * Mutable holder for a block of offers: a primary tag, free-form tags, a list of deals and two
 * lists of widget-wrapped items. OffersDataTypeAdapter reads and writes it under the keys
 * "primaryTag", "offers", "tags", "exchanges" and "nbfc".
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetItem;

import java.util.List;

public class OffersData {
    public List<String> tags;
    /**
     * Each element is a full DealData, parsed through the Gson context's adapter for that type.
     */
    public List<DealData> offers;
    public String primaryTag;
    /**
     * Wrapped in WidgetItem, unlike offers, which holds bare DealData values.
     */
    public List<WidgetItem<AvailabilityPriceData>> exchanges;
    // serialized under the key "nbfc"
    @com.google.gson.annotations.SerializedName("nbfc")
    public List<WidgetItem<Availability>> nbfcOffers;

    public List<WidgetItem<AvailabilityPriceData>> getExchanges() {
        return exchanges;
    }

    public List<WidgetItem<Availability>> getNBFCOffers() {
        return nbfcOffers;
    }

    public List<DealData> getOffers() {
        return offers;
    }

    public String getPrimaryTag() {
        return primaryTag;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setExchanges(List<WidgetItem<AvailabilityPriceData>> exchanges) {
        this.exchanges = exchanges;
    }

    public void setNBFCOffers(List<WidgetItem<Availability>> nbfcOffers) {
        this.nbfcOffers = nbfcOffers;
    }

    public void setOffers(List<DealData> offers) {
        this.offers = offers;
    }

    public void setPrimaryTag(String primaryTag) {
        this.primaryTag = primaryTag;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
