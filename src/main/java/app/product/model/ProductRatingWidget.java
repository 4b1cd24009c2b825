/*
 * Rating widget with a label, a reviews URL, a rating value, a wrapped banner, and show-count and
 * enabled flags that default to false.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;

public class ProductRatingWidget extends BaseComponent {
  public String label;
  public String reviewsUrl;
  public boolean showCount;
  public ValueWrapper<ProductBannerData> banner;
  public boolean enabled;
  public RatingValue rating;
}
