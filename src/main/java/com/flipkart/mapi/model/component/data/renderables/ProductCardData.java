/*
 * Carries the data for one product card: identity strings, titles, media, pricing, rating,
 * fulfilment state, offers and tags. Most of it is held in public fields, with accessors for some
 * of them. ProductCardDataAdapter reads and assigns those fields directly rather than going
 * through the accessors. getProductVInfo projects part of a card into a ProductData. Two fields
 * have JSON names that differ from their Java names: prices travels as pricing, and sellerInfo
 * travels as listingSummary.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.catalog.PriceInfo;
import app.catalog.Reference;
import app.model.account.AccountInfo;
import app.model4.BaseModel;
import app.model4.Page;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.ProductData;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.annotations.SerializedName;
import fulfillment.Buyability;
import fulfillment.Serviceability;
import grading.Grade;
import com.flipkart.mapi.model.component.data.renderables.Availability;
import productmodels.ReviewEntry;
import spotlights.Spotlight;
import app.model.product.OfferTag;
import productdata.ProductCardTag;

import java.util.ArrayList;
import java.util.List;

public class ProductCardData extends BaseModel {

    /**
     * analyticsData, smartUrl and listingId have accessor pairs. baseUrl has none and is reached
     * only as a public field.
     */
    public AnalyticsData analyticsData;
    public String smartUrl;
    public String listingId;

    public String baseUrl;

    /**
     * Builds a new ProductData from this card's getters and carries over only analyticsData,
     * media, id, prices and titles. Fields such as rating, flags and listingId are not
     * transferred. A null pdvi throws NullPointerException on the first getter call.
     */
    public static ProductData getProductVInfo(ProductCardData pdvi) {
        ProductData p = new ProductData();
        p.setAnalyticsData(pdvi.getAnalyticsData());
        p.setMedia(pdvi.getMedia());
        p.setId(pdvi.getId());
        p.setPrices(pdvi.getPrices());
        p.setTitles(pdvi.getTitles());
        return p;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getSmartUrl() {
        return smartUrl;
    }

    public void setSmartUrl(String smartUrl) {
        this.smartUrl = smartUrl;
    }

    public AnalyticsData getAnalyticsData() {
        return analyticsData;
    }


    public void setAnalyticsData(AnalyticsData analyticsData) {
        this.analyticsData = analyticsData;
    }

    /**
     * id and itemId are independent strings, each read and written under its own JSON key.
     */
    public String id;
    public String itemId;

    public String vertical;

    public Media media;
    public Media brandImageMedia;


    public Titles titles;

    public RatingData rating;

    /**
     * Named prices in Java but pricing in JSON, both through this annotation and in
     * ProductCardDataAdapter's key handling.
     */
    @SerializedName("pricing")
    public PriceData prices;

    public FeatureFlags flags;

    public FeatureFlags getFlags() {
        return flags;
    }

    public void setFlags(FeatureFlags flags) {
        this.flags = flags;
    }

    public RatingData getRating() {
        return rating;
    }

    public void setRating(RatingData rating) {
        this.rating = rating;
    }

    public String getId() {
        return id;
    }

    public Titles getTitles() {
        return this.titles;
    }

    public Media getMedia() {
        return this.media;
    }

    public PriceData getPrices() {
        return this.prices;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setTitles(Titles titles) {
        this.titles = titles;
    }

    public void setMedia(Media media) {
        this.media = media;
    }


    public void setPrices(PriceData prices) {
        this.prices = prices;
    }


    /**
     * Starts false. The adapter fills it from the hasLogged key and always writes it back out.
     */
    public boolean hasLogged = false;

    /**
     * The annotation repeats the field name, so the JSON key stays checked. The accessor pair for
     * it is isChecked and setIsChecked.
     */
    @SerializedName("checked")
    public boolean checked = false;

    public void setSwatchTips(ArrayList<TextValue> swatchTips) {
        this.swatchTips = swatchTips;
    }

    public ArrayList<TextValue> getSwatchTips() {
        return swatchTips;
    }

    /**
     * Declared as ArrayList rather than List. ProductCardDataAdapter maps it to the JSON key
     * tooltips, not swatchTips.
     */
    public ArrayList<TextValue> swatchTips;

    public Media getBrandImageMedia() {
        return brandImageMedia;
    }

    public void setBrandImageMedia(Media brandImageMedia) {
        this.brandImageMedia = brandImageMedia;
    }

    public Availability availability;

    public String offerTitle;

    public Page offerTitleIcon ;

    /**
     * Named sellerInfo in Java and listingSummary in JSON.
     */
    @SerializedName("listingSummary")
    public AvailabilityInfo sellerInfo;

    public AvailabilityInfo getSellerInfo() {
        return sellerInfo;
    }

    public void setSellerInfo(AvailabilityInfo sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public boolean getHasLogged() {
        return hasLogged;
    }

    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    public ArrayList<ProductCardTag> productCardTagDetails;

    public void setProductCardTagDetails(ArrayList<ProductCardTag> productCardTagDetails) {
        this.productCardTagDetails = productCardTagDetails;
    }

    public ArrayList<ProductCardTag> getProductCardTagDetails() {
        return productCardTagDetails;
    }

    public Serviceability serviceability;

    public void setServiceability(Serviceability serviceability) {
        this.serviceability = serviceability;
    }

    public Serviceability getServiceability() {
        return serviceability;
    }

    public Reference subtitleValue;

    public void setSubtitleValue(Reference subtitleValue) {
        this.subtitleValue = subtitleValue;
    }

    public Reference getSubtitleValue() {
        return subtitleValue;
    }

    public PriceInfo emiInfo;

    public Buyability buyability;

    public boolean isChecked() {
        return checked;
    }

    /**
     * The setter name does not match the field name, checked.
     */
    public void setIsChecked(boolean chk) {
        checked = chk;
    }

    public AccountInfo adContext;

    public List<String> tags;

    public List<OfferTag> offerTags;

    public List<String> keySpecs;

    public String latestVersion;

    public String latestVersionUrl;

    public String warrantySummary;

    public String primarySaleTag;

    public List<ReviewEntry> offerSummaries;

    public List<String> minKeySpecs;

    public List<String> pricingAid;

    public String exclusiveTag;

    public String productBrand;

    public Spotlight spotlight;

    public Grade grade;

    /**
     * Has no initializer, so a new card holds false until a value is read.
     */
    public boolean conditionCallout;

    /**
     * ProductCardDataAdapter neither reads nor writes these four fields. Its read skips their keys
     * as unknown.
     */
    public String imageUrl;
    public String productId;
    public String subTitle;
    public String title;
}
