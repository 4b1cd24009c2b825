/*
 * Deal component made of a callout, a range record held as its timer, and an active flag.
 */
package app.product.model;

import app.ui.BaseComponent;
import app.ui.CalloutData;
import app.ui.RangeRecord;

public class ProductDealWidget extends BaseComponent {
  public CalloutData deal;
  public RangeRecord timer;
  public boolean active;
}
