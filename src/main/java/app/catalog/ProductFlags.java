/*
 * Serializable set of display and feature flags for a product, mixing nullable Boolean fields with
 * primitive ones.
 */
package app.catalog;

import java.io.Serializable;

public class ProductFlags implements Serializable {

    public Boolean isTrending;
    public Boolean isDiscounted;
    public Boolean isNew;
    public Boolean isExclusive;
    public Boolean isPromoted;
    public Boolean isHot;
    /**
     * showPrice and showBadge start as true, so an object that never sets them shows price and
     * badge; other primitives start false and Boolean fields null.
     */
    public boolean showPrice = true;
    public boolean showBadge = true;
    public boolean isHidden;
    public boolean isLocked;

    public boolean enableWishlist;
    public Boolean similarProductsAvailable;
    public Boolean enableVisualDiscovery;
    public Boolean showSecondaryTitle;
    public Boolean enableOfferTag;
    public Boolean enableCompare;
    public boolean enableChat;
    public boolean swatchAvailableOnBrowsePage;
    public Boolean enableDiscountTag;
    public boolean enableAdvantage;
}
