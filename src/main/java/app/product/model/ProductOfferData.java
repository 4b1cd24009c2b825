/*
 * Offer component describing seller, price, delivery, return, warranty, stock and rating details.
 * It also holds offer text, terms flags and lists of offer and action navigation entries.
 * ProductOfferItem and ProductOfferDetails extend it.
 */
package app.product.model;

import app.cart.model.NavigationData;
import app.dto2.StatusInfo;
import app.ui.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public class ProductOfferData extends BaseComponent {
  public List<String> tags;
  public List<NavigationData> offers;
  public String sellerName;
  public String sellerId;
  public String price;
  public String deliveryInfo;
  public String returnPolicy;
  public String warranty;
  public boolean inStock;
  public String shippingText;
  public boolean isPrime;
  public boolean isFulfilled;
  public StatusInfo rating;
  public String offerId;

  /**
   * Only tags is given an empty list here, so it is non-null after construction, while offers and
   * actions stay null until set.
   */
  public ProductOfferData() {
    this.tags=new ArrayList<>();
  }

    public String identifier;
    public String offerBrowseUrl;
    public String description;
    public String id;
    public String contextId;
    public String title;
    public boolean tncAvailable;
    public String tncDisplayName;
    public StatusInfo ctaInfo;
    public boolean availed;
    public boolean showAsTargeted;
    public String appliedOn;
    public List<NavigationData> actions;
}
