/*
 * Offer data extended with primary, secondary, action and terms navigation entries, a coupon code,
 * MRP and discount text, and best-price and action flags.
 */
package app.product.model;

import app.cart.model.NavigationData;

public class ProductOfferDetails extends ProductOfferData {
  public NavigationData primaryOffer;
  public String couponCode;
  public NavigationData secondaryOffer;
  public String mrp;
  public String discount;
  public boolean isBestPrice;

    public String componentType;
    public String subTitle;
    public NavigationData action;
    public String iconUrl;
    public boolean actionAvailable;
    public NavigationData tncAction;
}
