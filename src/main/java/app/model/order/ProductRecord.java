package app.model.order;

/** Stores details of a record item. */
public class ProductRecord extends Priced {
  /**
   * Record name; price and id are inherited from Priced.
   */
  public String recordName;

    public String sourceType;
}
