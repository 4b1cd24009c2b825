/*
 * Extends PriceInfo with a verified flag, an owner, and product and listing ids.
 */
package app.data;

import app.model.PriceInfo;

public class ExtendedProfile extends PriceInfo {
    public boolean verified;

    public PriceInfo owner;

    public String productId;
    public String listingId;
}
