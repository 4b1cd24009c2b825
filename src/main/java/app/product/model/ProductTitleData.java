/*
 * Component holding a title and a brand.
 */
package app.product.model;

import app.ui.BaseComponent;

public class ProductTitleData extends BaseComponent {
  public String title;
  public String brand;
}
