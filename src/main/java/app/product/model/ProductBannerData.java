/*
 * Banner component holding an image component and a visibility flag that defaults to false.
 */
package app.product.model;

import app.ui.BaseComponent;
import app.ui.NewVersionComponentData;

public class ProductBannerData extends BaseComponent {
  public NewVersionComponentData image;
  public boolean visible;
}
