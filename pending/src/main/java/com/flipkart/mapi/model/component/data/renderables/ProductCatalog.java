package com.flipkart.mapi.model.component.data.renderables;

import java.util.Map;

/**
 * Holder for a string-keyed map of ProductCardData plus jsonData. CatalogProductTypeAdapter uses
 * the no-argument constructor and fills the public fields.
 */
public class ProductCatalog {
    public Map<String, ProductCardData> products;

    public Lg.o_2 jsonData;

    public Lg.o_2 getJsonData() {
        return jsonData;
    }

    public Map<String, ProductCardData> getProducts() {
        return products;
    }

    public ProductCatalog() {
    }

    public ProductCatalog(final Map<String, ProductCardData> products, final Lg.o_2 jsonData) {
        this.products = products;
        this.jsonData = jsonData;
    }
}
