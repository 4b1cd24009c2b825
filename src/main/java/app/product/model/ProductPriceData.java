/*
 * Price text with currency and label, a visibility flag and an optional timestamp that is null
 * when unset.
 */
package app.product.model;

import java.io.Serializable;

public class ProductPriceData implements Serializable {
  public String amount;
  public String currency;
  public String label;
  public boolean visible;
  public Long timestamp;
}
