/*
 * Holds cart counts and costs as ints, each zero when unset, so zero cannot be told from absent.
 */
package tracking;

import java.io.Serializable;

/**
 * Model read and written by CartSummaryAdapter.
 */
public class CartSummary implements Serializable {
    public int itemCount;
    public int productCount;
    public int notServiceableProductCount;
    public int itemTotalCost;
    public int totalShippingFee;
    public int oosItemCount;
    public int totalCost;
}
