/*
 * Holds a string-keyed map of ProductListingData together with a raw JsonObject. It is built
 * either empty, for an adapter to fill, or with both values through the two-argument constructor.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.JsonObject;

import java.util.Map;

public class ProductsData {
    public Map<String, ProductListingData> products;
    public JsonObject jsonData;

    /**
     * ProductsDataTypeAdapter.read calls this constructor and then assigns the fields directly.
     */
    public ProductsData() {
    }

    public JsonObject getJsonData() {
        return jsonData;
    }

    public Map<String, ProductListingData> getProducts() {
        return products;
    }

    public ProductsData(Map<String, ProductListingData> products, JsonObject jsonData) {
        this.products = products;
        this.jsonData = jsonData;
    }
}
