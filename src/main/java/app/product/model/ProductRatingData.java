/*
 * Rating component with a rating value, an optional count and a content breakdown.
 */
package app.product.model;

import app.ui.BaseComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;

public class ProductRatingData extends BaseComponent {
  public ProductContentData breakdown;
  public RatingValue ratingValue;
  public Integer count;
}
