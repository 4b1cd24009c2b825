/*
 * Serializable record of delivery totals; its int fields default to 0, while
 * originalDeliveryCharges is boxed and may be null.
 */
package cart;

import java.io.Serializable;

/**
 * Model read and written by DeliveryCostAdapter.
 */
public class DeliveryCost implements Serializable {
    public String pincode;
    public String addressId;
    public int totalCost;
    public int totalAmountSaved;
    public int totalShippingCost;
    public int coinBalance;
    public int coinPriceListingCount;
    public Integer originalDeliveryCharges;
}
