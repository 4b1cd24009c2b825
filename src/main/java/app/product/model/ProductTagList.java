/*
 * Component holding a list of tag strings.
 */
package app.product.model;

import app.ui.BaseComponent;

import java.util.List;

public class ProductTagList extends BaseComponent {
  public List<String> tags;
}
