/*
 * Holds the data of one product listing card and turns it into the smaller ProductItem used
 * elsewhere. Values arrive through Gson, either by the annotated field names or through
 * ProductListingDataTypeAdapter, which reads and writes every field here by explicit JSON key.
 * getProductVInfo copies only five fields into the new ProductItem, so rating, flags, seller info
 * and the later fields do not carry over. Getters return the stored references directly, so a
 * caller that changes a returned list or object changes this instance too.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.dto2.Token;
import app.dto2.UserSession;
import app.model.transfer.TransferRecord;
import app.model2.KeyValueRecord;
import app.product.model.ProductPriceInfoData;
import app.product.model.ProductTokenData;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.BaseComponent;
import app.ui.ImageComponent;
import app.catalog.CartItem;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.ProductItem;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.annotations.SerializedName;
import app.model.product.OfferTag;
import productdata.ProductCardTag;

import java.util.ArrayList;
import java.util.List;

public class ProductListingData extends BaseComponent {
    public String itemId;
    public String vertical;
    public String id;
    /**
     * Starts false, so a listing read without this key stays false; the type adapter writes it as
     * a plain boolean, never null.
     */
    public boolean hasLogged = false;
    public Titles titles;
    public RatingData rating;
    public Media media;
    public Media brandImageMedia;
    /**
     * Kept in Java as prices but named pricing in JSON; the type adapter uses the same key when it
     * reads and writes.
     */
    @SerializedName("pricing")
    public PriceData prices;
    public AnalyticsData analyticsData;
    public WidgetFlagsData flags;
    public String smartUrl;
    public String baseUrl;
    /**
     * The JSON key listingSummary lands in this field, in both the annotation and the type
     * adapter.
     */
    @SerializedName("listingSummary")
    public ServiceabilityData sellerInfo;
    @SerializedName("checked")
    public boolean checked = false;
    public String listingId;
    /**
     * ProductListingDataTypeAdapter reads and writes this list under the key tooltips, not
     * swatchTips; this field carries no annotation naming that key.
     */
    public ArrayList<TextValue> swatchTips;

    /**
     * Builds a new ProductItem and sets analytics data, media, id, prices and titles from the
     * given listing; every other field is dropped. Throws NullPointerException if
     * productListingData is null, because the first getter call dereferences it.
     */
    public static ProductItem getProductVInfo(ProductListingData productListingData) {
        ProductItem productVInfo = new ProductItem();
        productVInfo.setAnalyticsData(productListingData.getAnalyticsData());
        productVInfo.setMedia(productListingData.getMedia());
        productVInfo.setId(productListingData.getId());
        productVInfo.setPrices(productListingData.getPrices());
        productVInfo.setTitles(productListingData.getTitles());
        return productVInfo;
    }

    /**
     * The fields from here down have no accessors in this class; the type adapter reads and
     * assigns them directly.
     */
    public TransferRecord availability;
    public String offerTitle;
    public ImageComponent offerTitleIcon;
    public ArrayList<ProductCardTag> productCardTagDetails;
    public Token serviceability;
    public ProductTokenData subtitleValue;
    public ProductPriceInfoData emiInfo;
    public UserSession buyability;
    public KeyValueRecord adContext;
    public List<String> tags;
    public List<OfferTag> offerTags;
    public List<String> keySpecs;
    public String latestVersion;
    public String latestVersionUrl;
    public String warrantySummary;
    public String primarySaleTag;
    public List<CartItem> offerSummaries;
    public List<String> minKeySpecs;
    public List<String> pricingAid;
    public String exclusiveTag;
    public String productBrand;
    public Envelope spotlight;
    public TagInfo grade;
    public boolean conditionCallout;

    public AnalyticsData getAnalyticsData() {
        return analyticsData;
    }

    public Media getBrandImageMedia() {
        return brandImageMedia;
    }

    public WidgetFlagsData getFlags() {
        return flags;
    }

    public boolean getHasLogged() {
        return hasLogged;
    }

    public String getId() {
        return id;
    }

    public String getListingId() {
        return listingId;
    }

    public Media getMedia() {
        return media;
    }

    public PriceData getPrices() {
        return prices;
    }

    public ArrayList<ProductCardTag> getProductCardTagDetails() {
        return productCardTagDetails;
    }

    public RatingData getRating() {
        return rating;
    }

    public ServiceabilityData getSellerInfo() {
        return sellerInfo;
    }

    public Token getServiceability() {
        return serviceability;
    }

    public String getSmartUrl() {
        return smartUrl;
    }

    public ProductTokenData getSubtitleValue() {
        return subtitleValue;
    }

    public ArrayList<TextValue> getSwatchTips() {
        return swatchTips;
    }

    public Titles getTitles() {
        return titles;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAnalyticsData(AnalyticsData analyticsData) {
        this.analyticsData = analyticsData;
    }

    public void setBrandImageMedia(Media brandImageMedia) {
        this.brandImageMedia = brandImageMedia;
    }

    public void setFlags(WidgetFlagsData flags) {
        this.flags = flags;
    }

    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the checked field; the name differs from the isChecked getter and from the JSON key
     * checked.
     */
    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setPrices(PriceData prices) {
        this.prices = prices;
    }

    public void setProductCardTagDetails(ArrayList<ProductCardTag> productCardTagDetails) {
        this.productCardTagDetails = productCardTagDetails;
    }

    public void setRating(RatingData rating) {
        this.rating = rating;
    }

    public void setSellerInfo(ServiceabilityData sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public void setServiceability(Token serviceability) {
        this.serviceability = serviceability;
    }

    public void setSmartUrl(String smartUrl) {
        this.smartUrl = smartUrl;
    }

    public void setSubtitleValue(ProductTokenData subtitleValue) {
        this.subtitleValue = subtitleValue;
    }

    public void setSwatchTips(ArrayList<TextValue> swatchTips) {
        this.swatchTips = swatchTips;
    }

    public void setTitles(Titles titles) {
        this.titles = titles;
    }
}
