/*
 * Product record with identity, catalog, media, availability, pricing and offer fields. The
 * timestamps createdAt and updatedAt are primitive longs that default to 0, while endTime and
 * timeLeft are boxed and null when unset.
 */
package app.model4;

import com.flipkart.mapi.model.component.data.renderables.Availability;

public class Product extends BaseModel {
    /**
     * Boxed Integer id, separate from the productId string further down; nothing here keeps the
     * two in step.
     */
    public Integer id;
    public long createdAt;
    public long updatedAt;
    public String category;
    public String subcategory;
    public String brand;
    public String sku;
    public String name;
    public String ean;
    public String description;
    public Page image;
    public Page thumbnail;
    public Integer rank;
    public Availability availability;
    public String url;
    /**
     * This and the other primitive boolean flags default to false when nothing sets them.
     */
    public boolean banner;
    public String model;
    public boolean hot;
    public boolean sale;
    public boolean inStock;
    public boolean featured;
    public boolean bestseller;
    public String size;
    public String color;

    public Integer fsp;
    public String offerUrl;
    public Page secondaryImage;
    public String productId;
    public Page primaryImage;
    public boolean displayTimer;
    public boolean displayLimitedStock;
    public String productStatus;
    /**
     * mrp and fsp are boxed Integers, while discount is a String, so comparing them needs
     * conversion.
     */
    public Integer mrp;
    public String listingId;
    public String limitedStockText;
    public String offerDescription;
    public boolean showMrp;
    public String offerId;
    public String shareUrl;
    public Long endTime;
    public boolean multiValue;
    public Long timeLeft;
    public String productTag;
    public String offerTitle;
    public Page tagImage;
    public String badgeText;
    public boolean showBadge;
    public String statusText;
    public String discount;
    public String extraText;
}
