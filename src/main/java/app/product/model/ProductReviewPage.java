/*
 * Review details plus extra cart item sections, a component set and wrapped rating data; summary2
 * is separate from the inherited summary.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.catalog.CartItem;

import java.util.List;

public class ProductReviewPage extends ProductReviewDetails {
  public List<CartItem> extraSections;
  public ProductComponentSet summary2;
  public ValueWrapper<ProductRatingData> reviews;
}
