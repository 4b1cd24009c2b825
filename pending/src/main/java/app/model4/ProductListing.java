package app.model4;

import app.catalog.ProductDetail;
import productmodels.ProductCard;

/**
 * Adds detail, delivery and seller text to ProductCard; all default to null.
 */
public class ProductListing extends ProductCard {
    public ProductDetail detail;
    public String deliveryText;
    public String sellerName;
}
