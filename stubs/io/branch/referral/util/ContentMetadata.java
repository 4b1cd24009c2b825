// Stand-in for the Branch SDK's ContentMetadata.
package io.branch.referral.util;

import java.util.HashMap;

public class ContentMetadata {
    private final HashMap<String, String> customMetadata = new HashMap<>();
    /**
     * These fields are private here, while Branch's own ContentMetadata exposes price, currency,
     * sku and category as public fields.
     */
    private Double price;
    private CurrencyType currencyType;
    private String sku;
    private ProductCategory productCategory;

    public ContentMetadata addCustomMetadata(String key, String value) {
        customMetadata.put(key, value);
        return this;
    }

    public ContentMetadata setPrice(Double price, CurrencyType currencyType) {
        this.price = price;
        this.currencyType = currencyType;
        return this;
    }

    public ContentMetadata setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public ContentMetadata setProductCategory(ProductCategory productCategory) {
        this.productCategory = productCategory;
        return this;
    }

    public HashMap<String, String> getCustomMetadata() {
        return customMetadata;
    }
}
