/*
 * Content data that also keeps a reference to a parent content block of the base type.
 */
package app.product.model;

public class ProductExtendedContent extends ProductContentData {
  public ProductContentData parent;
}
