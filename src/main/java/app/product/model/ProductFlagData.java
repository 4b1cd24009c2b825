/*
 * Three flags; active is primitive and defaults to false, while enabled and visible are boxed and
 * may be null when unset.
 */
package app.product.model;

import java.io.Serializable;

public class ProductFlagData implements Serializable {
  public boolean active;
  public Boolean enabled;
  public Boolean visible;
}
