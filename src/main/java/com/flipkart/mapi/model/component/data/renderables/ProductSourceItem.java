/*
 * A renderable that pairs a ProductInfo with source and title strings, plus the type from
 * BaseComponent.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model.catalog.ProductInfo;
import app.ui.BaseComponent;

public class ProductSourceItem extends BaseComponent {
    public ProductInfo product;
    public String source;
    public String title;

    /**
     * Lets callers build an item around an existing product, with source and title left null.
     */
    public ProductSourceItem(ProductInfo productInfo) {
        product = productInfo;
    }

    public ProductInfo getProduct() {
        return product;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public void setProduct(ProductInfo product) {
        this.product = product;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Empty constructor that the type adapter uses before setting fields one key at a time.
     */
    public ProductSourceItem() {

    }
}
