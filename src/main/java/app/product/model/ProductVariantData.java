/*
 * Variant component holding content, six tracked banner slots plus an image list, a pricing time
 * range, unit attributes, a label, a SKU and stock.
 */
package app.product.model;

import app.cart.model.TimeRange;
import app.tracking.TrackedItem;
import app.ui.BaseComponent;

import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;

import java.util.List;

public class ProductVariantData extends BaseComponent {
  public ProductContentData content;
  public TrackedItem primaryBanner;
  public TrackedItem secondaryBanner;
  public TrackedItem tertiaryBanner;
  public TrackedItem quaternaryBanner;
  public TrackedItem quinaryBanner;
  public TrackedItem senaryBanner;
  /**
   * Boxed fields here, such as priority, enabled and sku, may be null when unset; available,
   * selected and stock fall back to false or 0.
   */
  public Integer priority;
  public TimeRange pricing;
  public Boolean enabled;
  public List<TrackedItem> images;
  public boolean available;
  public String variantLabel;
  public boolean selected;
  public PricePerUnitAttributes unitAttributes;
  public Integer sku;
  public int stock;
}
