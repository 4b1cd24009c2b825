/*
 * Product detail component with name, description, media, metadata, a price image and wrapped spec
 * and highlight widgets.
 */
package app.product.model;

import wrapper.ValueWrapper;

import navigation.CyvaLorItem;
import app.ui.BaseComponent;
import app.ui.ImageComponent;

public class ProductDetailData extends BaseComponent {
  public String description;
  public String name;
  public CyvaLorItem media;
  public ProductMetaData meta;
  public ValueWrapper<ProductNameData> specs;
  public ImageComponent price;
  public ValueWrapper<ProductSpecWidget> highlights;
}
