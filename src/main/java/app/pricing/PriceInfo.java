package app.pricing;

import app.product.model.ProductContentData;

import java.io.Serializable;

/**
 * Prices of a product card stored on the device: the final price, the MRP when it is higher, and
 * the discounts. mrp and the discounts are null when absent.
 */
public class PriceInfo implements Serializable {
    public Integer mrp;
    public int finalPrice;
    public Integer discountAmount;
    public Integer totalDiscount;
    public Boolean showDiscountAsAmount;
    public ProductContentData plusPriceInfo;
}
