/*
 * Models a product's EMI details: one EmiBankInfo per bank and a minimum price. Extending
 * BaseModel lets it be the value type of a WidgetItem.
 */
package com.flipkart.mapi.model.component.data.renderables;

import java.util.List;

import app.model4.BaseModel;

public class ProductDetails extends BaseModel {
  public List<EmiBankInfo> details;
  public Price minPrice;

  public List<EmiBankInfo> getDetails() {
    return details;
  }

  public Price getMinPrice() {
    return minPrice;
  }

  public void setDetails(List<EmiBankInfo> details) {
    this.details = details;
  }

  public void setMinPrice(Price minPrice) {
    this.minPrice = minPrice;
  }
}
