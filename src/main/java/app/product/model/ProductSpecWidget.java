/*
 * Spec entry with name, value and unit; priority and order are primitive ints that default to 0.
 */
package app.product.model;

import app.ui.BaseComponent;
import app.ui.ImageComponent;

public class ProductSpecWidget extends BaseComponent {
  public int priority;
  public String name;
  public int order;
  public String value;
  public ImageComponent unit;
}
