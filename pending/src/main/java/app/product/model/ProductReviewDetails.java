package app.product.model;

import wrapper.ValueWrapper;

import app.dto2.PriceInfo;

import java.util.List;

/**
 * Adds list fields, and the inherited extraInfo is still initialized empty.
 */
public class ProductReviewDetails extends ProductReviewData {
  public List<String> filters;
  public PriceInfo pagination;
  public ValueWrapper<ProductPriceDetail> reviewList;
  public String sortOrder;
}
