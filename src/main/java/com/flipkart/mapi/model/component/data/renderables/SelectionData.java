/*
 * Holds the state of a selection component alongside what BaseComponent provides: a list of Swatch
 * attributes, a list of ImageValue lists, a string-keyed map of VariantData, a TitledMedia product
 * info and two flags. SelectionDataTypeAdapter assigns these public fields directly. The
 * SerializedName annotations give the JSON names that reflective Gson mapping would use.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;
import app.ui.BaseComponent;

import java.util.List;
import java.util.Map;

public class SelectionData extends BaseComponent {


    public List<List<ImageValue>> getAttributeOptions() {
        return attributeOptions;
    }

    public List<Swatch> getAttributes() {
        return attributes;
    }

    /**
     * Nested two levels deep. The adapter reads it as an array of arrays, so [[a,b],[c]] yields
     * two inner lists of sizes 2 and 1.
     */
    @SerializedName("attributeOptions")
    public List<List<ImageValue>> attributeOptions;


    /**
     * Gets product info.
     *
     * @return Value of product info.
     */
    public TitledMedia getProductInfo() {
        return productInfo;
    }

    /**
     * Gets products.
     *
     * @return Value of products.
     */
    public Map<String, VariantData> getProducts() {
        return products;
    }

    @SerializedName("attributes")
    public List<Swatch> attributes;
    @SerializedName("products")
    public Map<String, VariantData> products;

    public boolean isHasLogged() {
        return hasLogged;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The flag selected appears in JSON as isSelected in SelectionDataTypeAdapter. Its getter is
     * isSelected and its setter is setIsSelected, while hasLogged follows the plain field name.
     */
    public boolean hasLogged,selected;
    public TitledMedia productInfo;



    public void setAttributeOptions(List<List<ImageValue>> attributeOptions) {
        this.attributeOptions = attributeOptions;
    }

    public void setAttributes(List<Swatch> attributes) {
        this.attributes = attributes;
    }

    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public void setProductInfo(TitledMedia productInfo) {
        this.productInfo = productInfo;
    }

    public void setProducts(Map<String, VariantData> products) {
        this.products = products;
    }

}
