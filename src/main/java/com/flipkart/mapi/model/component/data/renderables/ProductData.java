/*
 * Carries a product card's text, category path, pricing, delivery badge and tag details, alongside
 * the type field inherited from BaseModel. ProductDataAdapter reads and writes the public fields
 * directly rather than through the accessors. marketplace, productExpiry and offerTitle have no
 * accessors and are reachable only as fields.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.annotations.SerializedName;

import app.model4.BaseModel;
import app.model4.Text;
import productdata.ProductCardTag;

import java.util.ArrayList;

/**
 * Model class for renderable : Product
 */

public class ProductData extends BaseModel {

    /**
     * Category hierarchy strings; the adapter reads and writes each one as a separate nullable
     * string.
     */
    public String category;
    public String subCategory;
    public String superCategory;
    public String vertical;

    public String title;
    public String subTitle;
    public String description;
    public String imageUrl;
    public String marketplace;
    public String productExpiry;
    public String offerTitle;

    /**
     * Primitive, so it stays false when the JSON omits the key, and the adapter always writes it
     * as a boolean, never as null.
     */
    public boolean flipkartAdvantage;
    public WidgetItem<Text> newVersionInfo;
    /**
     * The annotated names equal the field names, and they match the keys ProductDataAdapter reads
     * and writes by hand.
     */
    @SerializedName("pricing")
    public WidgetItem<PriceData> pricing;
    @SerializedName("pricingAid")
    public ArrayList<String> pricingAid;
    @SerializedName("deliveryMessage")
    public DeliveryBadge deliveryMessage;
    /**
     * Starts null, so the adapter writes JSON null for it until a list is read or set.
     */
    public ArrayList<ProductCardTag> productCardTagDetails = null;
    public String getCategory() {
        return category;
    }

    public DeliveryBadge getDeliveryMessage() {
        return deliveryMessage;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public WidgetItem<Text> getNewVersionInfo() {
        return newVersionInfo;
    }

    /**
     * Named getPrice, but returns the pricing field, which maps to the JSON key "pricing".
     */
    public WidgetItem<PriceData> getPrice() {
        return pricing;
    }

    public ArrayList<String> getPricingAid() {
        return pricingAid;
    }
    public ArrayList<ProductCardTag> getProductCardTagDetails() {return  productCardTagDetails;}

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSuperCategory() {
        return superCategory;
    }

    public String getTitle() {
        return title;
    }

    public String getVertical() {
        return vertical;
    }

    public boolean isFlipkartAdvantage() {
        return flipkartAdvantage;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeliveryMessage(DeliveryBadge deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlipkartAdvantage(boolean flipkartAdvantage) {
        this.flipkartAdvantage = flipkartAdvantage;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNewVersionInfo(WidgetItem<Text> newVersionInfo) {
        this.newVersionInfo = newVersionInfo;
    }

    /**
     * Sets the pricing field and pairs with getPrice.
     */
    public void setPrice(WidgetItem<PriceData> pricing) {
        this.pricing = pricing;
    }

    public void setProductCardTagDetails(ArrayList<ProductCardTag> productCardTagDetails) {
        this.productCardTagDetails = productCardTagDetails;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSuperCategory(String superCategory) {
        this.superCategory = superCategory;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

}
