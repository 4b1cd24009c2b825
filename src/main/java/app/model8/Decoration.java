/*
 * Adds seven integer cart totals to CartSummary, covering item, product, out-of-stock and
 * unserviceable counts plus shipping and costs.
 */
package app.model8;

import tracking.CartSummary;

public class Decoration extends CartSummary {

    public int notServiceableProductCount;
    public int oosItemCount;
    public int totalShippingFee;
    public int totalCost;
    public int productCount;
    public int itemTotalCost;
    public int itemCount;
}
