/*
 * One seller listing for a product, held as public fields with no behaviour: prices and shipping
 * charge as doubles, seller ids and texts as strings, and nested models for returns, availability,
 * rating and promise blocks.
 */
package app.model.catalog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model read and written by ProductInfoTypeAdapter.
 */
public class MarketplaceItem implements Serializable {
    public boolean serviceable;
    public double sellingPrice;
    public boolean codAvailable;
    public boolean isSellerWsr;
    public String wsrListingShippingText;
    public ProductReturnInfo productReturn;
    public String sellerId;
    public double sellerShippingCharge;
    public AvailabilityInfo availabilityDetails;
    public String sellerPageUrl;
    public ArrayList<String> sellerOffer;
    public String listId;
    public ProductRating ugcInfo;
    public ArrayList<DescriptionBlock> promiseWidget;
    public String sellerDisplayName;
    public ValidityPeriod emiOptions;
    public String serviceProfile;
}
