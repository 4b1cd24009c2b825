package app.model.order;

import app.ui.BaseComponent;

/**
 * Store details of a priced item.
 *
 */
public class Priced extends BaseComponent {
  /**
   * price is 0.0 until set; id starts as null.
   */
  public double price;
  public String id;
}
