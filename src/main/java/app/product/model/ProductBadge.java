/*
 * Badge display data; maxWidth and priority are boxed, so null means unset, while visible defaults
 * to false.
 */
package app.product.model;

import app.ui.BaseComponent;

public class ProductBadge extends BaseComponent {
  public String text;
  public Integer maxWidth;
  public String color;
  public Integer priority;
  public boolean visible;
  public String altText;
  public String iconUrl;
}
