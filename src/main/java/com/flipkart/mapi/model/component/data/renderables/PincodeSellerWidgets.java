/*
 * Pairs the pincode-service widget data with the seller listing widget data so both travel as one
 * object; plain getters and setters expose the two public fields.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;

public class PincodeSellerWidgets {
  /**
   * Either widget may be null; the type adapter then writes JSON null for it.
   */
  public WidgetData<PincodeServiceInfo> pincodeWidgetData;
  public WidgetData<ListingWidget> sellerWidgetData;

  public WidgetData<PincodeServiceInfo> getPincodeWidgetData() {
    return pincodeWidgetData;
  }

  public WidgetData<ListingWidget> getSellerWidgetData() {
    return sellerWidgetData;
  }

  public void setPincodeWidgetData(WidgetData<PincodeServiceInfo> pincodeWidgetData) {
    this.pincodeWidgetData = pincodeWidgetData;
  }

  public void setSellerWidgetData(WidgetData<ListingWidget> sellerWidgetData) {
    this.sellerWidgetData = sellerWidgetData;
  }
}
