/*
 * Heading plus a list of wrapped price detail sections.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;

import java.util.List;

public class ProductSectionList extends BaseComponent {
  public String heading;
  public List<ValueWrapper<ProductPriceDetail>> sections;
}
