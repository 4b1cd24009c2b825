/*
 * Spec group with names, tags, wrapped app.dto2 ProductDetails prices, feature specs, a media
 * block badge and an availability flag that defaults to false.
 */
package app.product.model;

import wrapper.ValueWrapper;

import Z7.MediaBlock;
import app.dto2.ProductDetails;
import app.ui.BaseComponent;

import java.util.List;

public class ProductSpecGroup extends BaseComponent {
  public List<String> names;
  public List<String> tags;
  public List<ValueWrapper<ProductDetails>> prices;
  public List<ProductFeatureData> specs;
  public MediaBlock badge;
  public boolean available;
}
