package app.model.order;

/** Stores details of a product item. */
public class ProductItem extends Priced {
  /** Product name. */
  public String productName;

    public String url;
    public Double resolution;
}
