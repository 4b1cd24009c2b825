/*
 * List component with item id strings, label strings and a wrapped announcement header.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.ui.Announcement;
import app.ui.BaseComponent;

import java.util.List;

public class ProductListData extends BaseComponent {
  public List<String> itemIds;
  public List<String> labels;
  public ValueWrapper<Announcement> header;
}
