/*
 * Extends CartSummary with paging fields, a list of PageExtras items, string params, and many
 * count and cost totals. items starts as an empty list, so it is non-null unless replaced, while
 * params starts null. The Integer counts can be null, whereas the int fields default to 0.
 */
package app.page.model;

import cart.CartSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageData extends CartSummary {
    public int pageIndex;
    public int totalCount;
    public boolean hasMore;
    public String cursor;

    public List<PageExtras> items = new ArrayList<>();

    public Map<String, String> params;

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
    public Integer specialPriceItemsCount;
    public Integer brandWarrantyItemsCount;
    public List<String> storeIdList;
}
