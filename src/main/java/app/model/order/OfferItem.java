package app.model.order;

/** Store details of an offer item. */
public class OfferItem extends Priced {
  /**
   * Name of the offer; price and id come from Priced.
   */
  public String offerName;

    public String url;
    public Double resolution;
}
