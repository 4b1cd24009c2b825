/*
 * Data holder for a group of offers: a primary tag, a tag list, Offer entries, and two lists of
 * WidgetItem wrappers. One list wraps PriceAvailability for exchanges and the other wraps
 * AvailabilityData for nbfc offers. Any field may be null. OfferSectionTypeAdapter reads and
 * writes these lists, and it uses nbfc as the JSON key for nbfcOffers, the same key as the
 * annotation.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferSection {

    public String primaryTag;
    public List<String> tags;
    public List<Offer> offers;
    public List<WidgetItem<PriceAvailability>> exchanges;
    @SerializedName("nbfc")
    public List<WidgetItem<AvailabilityData>> nbfcOffers;

    public List<WidgetItem<PriceAvailability>> getExchanges() {
        return exchanges;
    }

    public List<WidgetItem<AvailabilityData>> getNBFCOffers() {
        return nbfcOffers;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public String getPrimaryTag() {
        return primaryTag;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setExchanges(List<WidgetItem<PriceAvailability>> exchanges) {
        this.exchanges = exchanges;
    }

    public void setNBFCOffers(List<WidgetItem<AvailabilityData>> nbfcOffers) {
        this.nbfcOffers = nbfcOffers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public void setPrimaryTag(String primaryTag) {
        this.primaryTag = primaryTag;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
