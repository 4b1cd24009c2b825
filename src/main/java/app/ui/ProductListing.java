/*
 * Extends TitleInfo with a productUrl, sellerName and ProductPriceDetail.
 */
package app.ui;

import app.catalog.TitleInfo;
import app.product.model.ProductPriceDetail;

public class ProductListing extends TitleInfo {
    public String productUrl;
    public String sellerName;
    public ProductPriceDetail priceDetail;
}
