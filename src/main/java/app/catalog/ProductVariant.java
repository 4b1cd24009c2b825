/*
 * Product details for one variant, default and available unless changed.
 */
package app.catalog;

import app.ui.ProductPricing;

public class ProductVariant extends ProductDetails {

    public boolean isDefault = true;
    public boolean isAvailable = true;
    public ProductPricing variantInfo;
}
