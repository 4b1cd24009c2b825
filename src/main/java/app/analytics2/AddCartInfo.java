/*
 * Holds the details of one add-to-cart event for analytics, filled through setters and read back
 * by getters. Four getters swap an unset value for a default: location gives AddCartLocation.None,
 * seller types give SellerTypes.NONE, and rating-review info and fsp give an empty string. Callers
 * of those four therefore need no null check, while every other string getter returns null until
 * it is set.
 */
package app.analytics2;

import com.flipkart.shopsy.analytics.AddCartLocation;
import com.flipkart.shopsy.utils.SellerTypes;

public class AddCartInfo {
  private String sellerName;
  private String sellerId;
  /**
   * Public with no accessor, so callers read and write it directly; it starts at 0.
   */
  public int quantity;
  private String fsp;
  private String category;

  private SellerTypes sellerTypes;
  private String ratingReviewInfo;

  private AddCartLocation location;
  private String sellerRating;
  private String prop64;
  private String vertical;
  private String marketplace;

  private String asmTrackingVar;
  /**
   * Starts true, so an event counts as preferred-seller unless setIsSellerPreferedSeller(false) is
   * called.
   */
  private boolean sellerPreferred = true;

  /**
   * A null location reads as AddCartLocation.None, whether it was never set or was set to null.
   */
  public AddCartLocation getLocation() {
    if (location != null) {
      return location;
    }
    return AddCartLocation.None;
  }

  public void setLocation(AddCartLocation location) {
    this.location = location;
  }

  public String getSellerRating() {
    return sellerRating;
  }

  public void setSellerRating(String sellerRating) {
    this.sellerRating = sellerRating;
  }

  public String getProp64() {
    return prop64;
  }

  public void setProp64(String prop64) {
    this.prop64 = prop64;
  }


  public boolean isSellerPreferedSeller() {
    return sellerPreferred;
  }

  public void setIsSellerPreferedSeller(boolean sellerPreferred) {
    this.sellerPreferred = sellerPreferred;
  }

  public String getVertical() {
    return vertical;
  }

  public void setVertical(String vertical) {
    this.vertical = vertical;
  }

  public String getMarketplace() {
    return marketplace;
  }

  public void setMarketplace(String marketplace) {
    this.marketplace = marketplace;
  }


  public String getAsmTrackingVar() {
    return asmTrackingVar;
  }

  public void setAsmTrackingVar(String eVar65) {
    this.asmTrackingVar = eVar65;
  }

  public SellerTypes getSellerTypes() {

    return sellerTypes != null ? sellerTypes : SellerTypes.NONE;
  }

  public void setSellerTypes(SellerTypes sellerTypes) {
    this.sellerTypes = sellerTypes;
  }

  public String getRatingReviewInfo() {
    // Null reads as an empty string, so the value can be joined or sent without a check.
    return ratingReviewInfo != null ? ratingReviewInfo : "";
  }

  public void setRatingReviewInfo(String ratingReviewInfo) {
    this.ratingReviewInfo = ratingReviewInfo;
  }


  public String getSellerName() {
    return sellerName;
  }


  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  public String getFsp() {

    return fsp != null ? fsp : "";
  }

  public void setFsp(String fsp) {
    this.fsp = fsp;
  }


  public String getCategory() {
    return category;
  }


  public void setCategory(String category) {
    this.category = category;
  }


  public String getSellerId() {
    return sellerId;
  }


  public void setSellerId(String sellerId) {
    this.sellerId = sellerId;
  }

}
