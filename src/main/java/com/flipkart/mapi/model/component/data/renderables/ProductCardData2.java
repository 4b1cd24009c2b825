/*
 * Holds the data for one product card: text fields for title, description, category levels and
 * offer details, plus nested widget items for pricing and version info, a delivery badge, a list
 * of pricing-aid strings and a list of card tags. Every field is public, so
 * ProductCardDataTypeAdapter in this package reads and writes the fields directly and never calls
 * the accessors. The required type field it checks is not declared here, so it is inherited from
 * BaseComponent.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;
import com.flipkart.mapi.model.component.data.WidgetItem;
import productdata.ProductCardTag;
import app.ui.BaseComponent;
import app.ui.TitleText;

import java.util.ArrayList;

public class ProductCardData2 extends BaseComponent {
    public String imageUrl;
    /**
     * marketplace, productExpiry and offerTitle have no accessors and can be reached only through
     * these public fields.
     */
    public String marketplace;
    public String productExpiry;
    public String title;
    public String subTitle;
    public String category;
    public String subCategory;
    public String superCategory;
    public String vertical;
    public String description;
    public WidgetItem<TitleText> newVersionInfo;
    public String offerTitle;
    /**
     * These SerializedName annotations repeat each field's own name, so they change no JSON key
     * under Gson reflection. ProductCardDataTypeAdapter matches literal key strings and does not
     * consult them.
     */
    @SerializedName("pricing")
    public WidgetItem<PriceData> pricing;
    @SerializedName("pricingAid")
    public ArrayList<String> pricingAid;
    @SerializedName("deliveryMessage")
    public DeliveryBadge deliveryMessage;
    public ArrayList<ProductCardTag> productCardTagDetails;

    public boolean isFlipkartAdvantage() {
        return flipkartAdvantage;
    }

    public void setFlipkartAdvantage(boolean flipkartAdvantage) {
        this.flipkartAdvantage = flipkartAdvantage;
    }

    /**
     * This field is a primitive, so it is false until it is set or read from JSON, and it can
     * never be null.
     */
    public boolean flipkartAdvantage;


    /**
     * pricingAid has a getter but no setter, so callers replace the list through the public field.
     */
    public ArrayList<String> getPricingAid() {
        return pricingAid;
    }

    public ArrayList<ProductCardTag> getProductCardTagDetails() {
        return productCardTagDetails;
    }

    public void setProductCardTagDetails(ArrayList<ProductCardTag> productCardTagDetails) {
        this.productCardTagDetails = productCardTagDetails;
    }



    /**
     * This accessor pair reads and writes the pricing field under the name price rather than
     * pricing.
     */
    public WidgetItem<PriceData> getPrice() {
        return pricing;
    }

    public void setPrice(WidgetItem<PriceData> pricing) {
        this.pricing = pricing;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getSuperCategory() {
        return superCategory;
    }

    public void setSuperCategory(String superCategory) {
        this.superCategory = superCategory;
    }

    public String getVertical() {
        return vertical;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public WidgetItem<TitleText> getNewVersionInfo() {
        return newVersionInfo;
    }

    public void setNewVersionInfo(WidgetItem<TitleText> newVersionInfo) {
        this.newVersionInfo = newVersionInfo;
    }

    public DeliveryBadge getDeliveryMessage() {
        return deliveryMessage;
    }

    public void setDeliveryMessage(DeliveryBadge deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }
}
