/*
 * Extends DeliveryCost with a title, pincode, address id, totals, coin figures, an id set and a
 * counters map. counters starts empty. selectedIds, meta and the Integer fields stay null until
 * set, unlike the int totals, which default to 0.
 */
package app.page.model;

import cart.DeliveryCost;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PageMeta extends DeliveryCost {
    public String title;

    public Integer position;

    public Integer maxItems;

    public Integer version;

    public MoreOffersInfo meta;

    public Map<String, Integer> counters = new HashMap<>();

    public Set<String> selectedIds;

    public String pincode;
    public String addressId;
    public int totalCost;
    public int totalAmountSaved;
    public int totalShippingCost;
    public int coinBalance;
    public int coinPriceListingCount;
    public Integer originalDeliveryCharges;
}
