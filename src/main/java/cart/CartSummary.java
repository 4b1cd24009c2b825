/*
 * Serializable record of cart counts and costs held as primitive ints that default to 0, plus two
 * nullable counts and a store id list.
 */
package cart;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by CartSummaryAdapter.
 */
public class CartSummary implements Serializable {
    public int itemCount;
    public int productCount;
    public int notServiceableProductCount;
    public int itemTotalCost;
    public int totalShippingFee;
    public int faItemCount;
    public int faItemTotalCost;
    public int faTotalShippingFee;
    public int oosItemCount;
    public int freebieItemCount;
    /**
     * Boxed, so null here means not provided.
     */
    public Integer specialPriceItemsCount;
    public Integer brandWarrantyItemsCount;
    public List<String> storeIdList;
}
