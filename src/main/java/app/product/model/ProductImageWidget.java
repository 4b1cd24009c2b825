/*
 * Image component pairing a caption with a ProfileData image.
 */
package app.product.model;

import app.network.model.ProfileData;
import app.ui.BaseComponent;

public class ProductImageWidget extends BaseComponent {
  public String caption;
  public ProfileData image;
}
