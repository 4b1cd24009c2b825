/*
 * Component holding a list of wrapped attribute items.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;

import java.util.List;

public class ProductListWidget extends BaseComponent {
  public List<ValueWrapper<ProductAttributeItem>> items;
}
