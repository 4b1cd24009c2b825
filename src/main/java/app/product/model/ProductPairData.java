/*
 * Keyed pair of range data records, first and second.
 */
package app.product.model;

import java.io.Serializable;

public class ProductPairData implements Serializable {
  public String key;
  public ProductRangeData first;
  public ProductRangeData second;
}
