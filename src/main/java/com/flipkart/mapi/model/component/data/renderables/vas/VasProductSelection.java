/*
 * Plain data holder for a product selection: swatch attributes, a nested grid of image options,
 * variants keyed by string, a titled media block and two flags. VasProductSelectionTypeAdapter
 * reads and writes the public fields directly, so the accessors here are a second way into the
 * same state.
 */
package com.flipkart.mapi.model.component.data.renderables.vas;

import com.flipkart.mapi.model.component.data.renderables.ImageValue;
import com.flipkart.mapi.model.component.data.renderables.Swatch;
import com.flipkart.mapi.model.component.data.renderables.TitledMedia;
import com.flipkart.mapi.model.component.data.renderables.VariantData;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class VasProductSelection {
    @SerializedName("attributes")
    public List<Swatch> attributes;
    /**
     * The adapter reads this as a JSON array of arrays of image values.
     */
    @SerializedName("attributeOptions")
    public List<List<ImageValue>> attributeOptions;
    @SerializedName("products")
    public Map<String, VariantData> products;
    public boolean hasLogged;
    /**
     * The adapter maps this field to and from the JSON key isSelected, not selected.
     */
    public boolean selected;
    public TitledMedia productInfo;

    public VasProductSelection() {
    }

    public List<List<ImageValue>> getAttributeOptions() {
        return this.attributeOptions;
    }

    public List<Swatch> getAttributes() {
        return this.attributes;
    }

    public TitledMedia getProductInfo() {
        return this.productInfo;
    }

    public Map<String, VariantData> getProducts() {
        return this.products;
    }

    public boolean isHasLogged() {
        return this.hasLogged;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setAttributeOptions(List<List<ImageValue>> list) {
        this.attributeOptions = list;
    }

    public void setAttributes(List<Swatch> list) {
        this.attributes = list;
    }

    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    /**
     * Sets the selected field; there is no field named isSelected.
     */
    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public void setProductInfo(TitledMedia titledMedia) {
        this.productInfo = titledMedia;
    }

    public void setProducts(Map<String, VariantData> map) {
        this.products = map;
    }
}
