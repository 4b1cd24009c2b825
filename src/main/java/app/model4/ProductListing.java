/*
 * Product card extended with detail and pricing ProductDetail objects, media, listing and seller
 * strings, a brand and delivery text.
 */
package app.model4;

import app.catalog.ProductDetail;
import productmodels.ProductCard;
import com.flipkart.mapi.model.discovery.Media;

public class ProductListing extends ProductCard {
    public ProductDetail detail;
    public String deliveryText;
    public String sellerName;

    public String listingId;
    public String baseUrl;
    public ProductDetail pricing;
    public Media media;
    public String productBrand;
}
