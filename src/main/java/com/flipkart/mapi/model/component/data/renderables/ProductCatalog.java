/*
 * Holds a product catalog: ProductCardData entries keyed by string, plus a raw JsonObject.
 * CatalogProductTypeAdapter reads and writes it.
 */
package com.flipkart.mapi.model.component.data.renderables;

import java.util.Map;

public class ProductCatalog {
    public Map<String, ProductCardData> products;

    public com.google.gson.JsonObject jsonData;

    public com.google.gson.JsonObject getJsonData() {
        return jsonData;
    }

    public Map<String, ProductCardData> getProducts() {
        return products;
    }

    /**
     * The no-argument form is used by CatalogProductTypeAdapter.read, which then sets the public
     * fields one key at a time.
     */
    public ProductCatalog() {
    }

    public ProductCatalog(final Map<String, ProductCardData> products, final com.google.gson.JsonObject jsonData) {
        this.products = products;
        this.jsonData = jsonData;
    }
}
