/*
 * Model for a product snippet: the product item with an optional source and title, plus a type
 * inherited from BaseModel that its adapter requires.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import com.flipkart.mapi.model.discovery.ProductItem;

public class ProductSnippet extends BaseModel {
  public String source;
  public String title;
  public ProductItem product;

  /**
   * Wraps an existing item; source and title stay null.
   */
  public ProductSnippet(ProductItem itemData) {
    product = itemData;
  }

  public ProductSnippet() {
  }

  public ProductItem getProduct() {
    return product;
  }

  public String getSource() {
    return source;
  }

  public String getTitle() {
    return title;
  }

  public void setProduct(ProductItem product) {
    this.product = product;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
