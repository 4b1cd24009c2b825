/*
 * Component holding a product name and slug.
 */
package app.product.model;

import app.ui.BaseComponent;

public class ProductNameData extends BaseComponent {
  public String name;
  public String slug;
}
