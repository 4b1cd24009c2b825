/*
 * Content component holding generic label/value items, content sections and an identifier;
 * ProductExtendedContent builds on it.
 */
package app.product.model;

import content.ContentItem;

import app.ui.BaseComponent;

import java.util.List;

public class ProductContentData extends BaseComponent {
  public List<ProductGenericValue> items;
  public List<ContentItem> sections;
  public ProductIdentifier identifier;
}
