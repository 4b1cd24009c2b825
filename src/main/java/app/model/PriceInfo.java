package app.model;

import com.flipkart.rome.datatypes.response.product.Price;

import java.io.Serializable;

/**
 * Serializable title and subtitle paired with a Price value.
 */
public class PriceInfo implements Serializable {
  public String title;
  public String subtitle;
  public Price price;

}
