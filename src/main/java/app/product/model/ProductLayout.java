/*
 * Layout component with a column count, which defaults to 0, and wrapped header, body and footer
 * parts.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;

public class ProductLayout extends BaseComponent {
  public int columns;
  public ValueWrapper<ProductTitleData> header;
  public ValueWrapper<ProductNameData> body;
  public ValueWrapper<ProductBaseWidget> footer;
}
