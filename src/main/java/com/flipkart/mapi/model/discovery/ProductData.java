/*
 * Plain data holder for one product in the discovery JSON, filled and emitted by
 * ProductDataTypeAdapter through its public fields. The getters and setters only read and assign
 * those fields, and none of them validates its argument.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.FeatureFlags;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.SnackbarMessage;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductData {

    /**
     * id, itemId and listingId are separate strings, each read from its own key, and nothing in
     * this class ties them together.
     */
    public String id;
    public Titles titles;

    /**
     * The JSON key matches the field name, so the annotation changes nothing for reflective Gson,
     * and the hand-written adapter also reads the key rating.
     */
    @SerializedName("rating")
    public RatingData rating;

    public Media media;

    /**
     * Stored under the key pricing but exposed through getPrices and setPrices, so the accessor
     * names differ from both the field and the JSON key.
     */
    @SerializedName("pricing")
    public PriceData pricing;

    public SnackbarMessage availability;
    /**
     * This field is primitive, so a product whose JSON lacks noOfSellers reports 0 sellers, not an
     * unknown value, and count behaves the same way.
     */
    public int noOfSellers;
    public String itemId;
    public PriceRange emiInfo;
    public String smartUrl;
    public String listingId;
    public AnalyticsData analyticsData;
    public FeatureFlags flags;
    /**
     * Tags are strings, while offerTags holds arbitrary JSON values whose Java types depend on the
     * adapter Gson supplies for Object.
     */
    public List<String> tags;
    public List<Object> offerTags;
    public int count;
    /**
     * Both floats default to 0.0 when absent from the JSON.
     */
    public float calculatedSp;
    public float average;

    public AnalyticsData getAnalyticsData() {
        return analyticsData;
    }

    public SnackbarMessage getAvailability() {
        return availability;
    }

    public float getAverage() {
        return average;
    }

    public float getCalculatedSp() {
        return calculatedSp;
    }

    public int getCount() {
        return count;
    }

    public PriceRange getEmiInfo() {
        return emiInfo;
    }

    public FeatureFlags getFlags() {
        return flags;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getListingId() {
        return listingId;
    }

    public Media getMedia() {
        return media;
    }

    public int getNoOfSellers() {
        return noOfSellers;
    }

    public List<Object> getOfferTags() {
        return offerTags;
    }

    /**
     * Returns the pricing field, since there is no getPricing.
     */
    public PriceData getPrices() {
        return pricing;
    }

    public RatingData getRating() {
        return rating;
    }

    public String getSmartUrl() {
        return smartUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public Titles getTitles() {
        return titles;
    }

    public void setAnalyticsData(AnalyticsData analyticsData) {
        this.analyticsData = analyticsData;
    }

    public void setAvailability(SnackbarMessage availability) {
        this.availability = availability;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public void setCalculatedSp(float calculatedSp) {
        this.calculatedSp = calculatedSp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEmiInfo(PriceRange emiInfo) {
        this.emiInfo = emiInfo;
    }

    public void setFlags(FeatureFlags flags) {
        this.flags = flags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setNoOfSellers(int noOfSellers) {
        this.noOfSellers = noOfSellers;
    }

    public void setOfferTags(List<Object> offerTags) {
        this.offerTags = offerTags;
    }

    /**
     * Assigns to pricing, the same field that getPrices returns.
     */
    public void setPrices(PriceData prices) {
        this.pricing = prices;
    }

    public void setRating(RatingData rating) {
        this.rating = rating;
    }

    public void setSmartUrl(String smartUrl) {
        this.smartUrl = smartUrl;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitles(Titles titles) {
        this.titles = titles;
    }
}
