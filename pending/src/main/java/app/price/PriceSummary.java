package app.price;

import app.catalog.CartItem;
import app.product.model.ProductContentData;
import app.product.model.ProductIdentifier;
import app.ui.CalloutData;

public class PriceSummary extends CartItem {
    public CalloutData amount;
    public ProductContentData minPrice;
    public ProductContentData maxPrice;
    /**
     * Boxed Long, so an absent timestamp stays null instead of defaulting to zero.
     */
    public Long timestamp;
    public ProductContentData discountPrice;
    public ProductIdentifier currency;
}
