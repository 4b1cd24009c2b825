/*
 * Holds the data for choosing among a product's variants. It has nested lists of attribute
 * options, the swatch attributes, listings keyed by string, product info, and the hasLogged and
 * selected flags. Extending BaseModel lets it serve as a WidgetItem value.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import app.model4.BaseModel;

public class ProductSelectionData extends BaseModel {
    @SerializedName("attributeOptions")
    public List<List<ValueImage>> attributeOptions;
    /**
     * hasLogged, productInfo and selected have no SerializedName, so Gson maps them by their field
     * names as written unless a naming policy says otherwise.
     */
    public boolean hasLogged;
    @SerializedName("attributes")
    public List<Swatch> attributes;
    public TitleMediaData productInfo;
    @SerializedName("products")
    public Map<String, Listing> products;

    /**
     * Primitive boolean, so it is false when JSON omits the key.
     */
    public boolean selected;

    public List<List<ValueImage>> getAttributeOptions() {
        return attributeOptions;
    }

    public List<Swatch> getAttributes() {
        return attributes;
    }

    public TitleMediaData getProductInfo() {
        return productInfo;
    }

    public Map<String, Listing> getProducts() {
        return products;
    }

    public boolean isHasLogged() {
        return hasLogged;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAttributeOptions(List<List<ValueImage>> attributeOptions) {
        this.attributeOptions = attributeOptions;
    }

    public void setAttributes(List<Swatch> attributes) {
        this.attributes = attributes;
    }

    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    /**
     * The setter is named setIsSelected while the getter is isSelected. Both act on the field
     * selected.
     */
    public void setIsSelected(boolean isSelected) {
        selected = isSelected;
    }

    public void setProductInfo(TitleMediaData productInfo) {
        this.productInfo = productInfo;
    }

    public void setProducts(Map<String, Listing> products) {
        this.products = products;
    }
}
