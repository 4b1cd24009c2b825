/*
 * Holds one product entry as public fields with getters and setters that read and assign them
 * directly, without checks. ProductItemTypeAdapter creates it through the no-arg constructor and
 * then sets or emits the fields one by one. Reference fields start as null and the int and float
 * fields start at 0 until something sets them.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.Message2;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsData;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductItem {
    public AnalyticsData analyticsData;
    public Message2 availability;
    /**
     * These are primitives, so a JSON key that is absent leaves 0. The adapter cannot tell a
     * missing value from an explicit 0, and the same holds for count and noOfSellers.
     */
    public float calculatedSp;
    public float average;
    public int count;
    public WidgetFlagsData flags;
    public String id;
    public String itemId;
    public String listingId;
    public Media media;
    public int noOfSellers;
    /**
     * The element type is Object, so ProductItemTypeAdapter fills this list through the adapter
     * the Gson context supplies for Object. The entries take whatever Java types that adapter
     * produces.
     */
    public List<Object> offerTags;
    /**
     * The annotated name matches the field name, so reflective Gson uses the same "pricing" key
     * that ProductItemTypeAdapter reads and writes by hand.
     */
    @SerializedName("pricing")
    public PriceData pricing;
    @SerializedName("rating")
    public RatingData rating;
    public String smartUrl;
    public List<String> tags;

    public Titles titles;
    /**
     * The adapter builds an empty instance here before it reads any key, so every field keeps its
     * Java default until its key is seen.
     */
    public ProductItem() {}

    public AnalyticsData getAnalyticsData() {
        return this.analyticsData;
    }

    public Message2 getAvailability() {
        return this.availability;
    }

    public float getAverage() {
        return this.average;
    }

    public float getCalculatedSp() {
        return this.calculatedSp;
    }

    public int getCount() {
        return this.count;
    }

    public WidgetFlagsData getFlags() {
        return this.flags;
    }

    public String getId() {
        return this.id;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getListingId() {
        return this.listingId;
    }

    public Media getMedia() {
        return this.media;
    }

    public int getNoOfSellers() {
        return this.noOfSellers;
    }

    public List<Object> getOfferTags() {
        return this.offerTags;
    }

    /**
     * The accessor pair is named prices but reads and writes the pricing field. The JSON key stays
     * "pricing".
     */
    public PriceData getPrices() {
        return this.pricing;
    }

    public RatingData getRating() {
        return this.rating;
    }

    public String getSmartUrl() {
        return this.smartUrl;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public Titles getTitles() {
        return this.titles;
    }

    public void setAnalyticsData(AnalyticsData analyticsData) {
        this.analyticsData = analyticsData;
    }

    public void setAvailability(Message2 availability) {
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

    public void setFlags(WidgetFlagsData flags) {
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
     * Assigns the pricing field despite the prices name, so getPrices returns exactly this value.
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
