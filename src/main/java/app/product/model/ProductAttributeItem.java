/*
 * Component pairing a generic label/value attribute with the identifier it belongs to.
 */
package app.product.model;

import app.ui.BaseComponent;

public class ProductAttributeItem extends BaseComponent {
  public ProductGenericValue attribute;
  public ProductIdentifier identifier;
}
