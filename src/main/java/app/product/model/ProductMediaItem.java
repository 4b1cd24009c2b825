/*
 * Media entry with a label, a badge, a URL and an image widget.
 */
package app.product.model;

import app.ui.BaseComponent;

public class ProductMediaItem extends BaseComponent {
  public String label;
  public ProductBadge badge;
  public String url;
  public ProductImageWidget media;
}
