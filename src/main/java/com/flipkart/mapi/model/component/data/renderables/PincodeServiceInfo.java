/*
 * Model of serviceability for a pincode: city, seller count, pincode, an error code and vertical,
 * with plain accessors. Its adapter also reads and requires a type field that this class inherits
 * from BaseModel.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

public class PincodeServiceInfo extends BaseModel {
  public String city;
  public int sellerCount;
  /**
   * Stored as a long, and 0 when never set or when the key is absent from the JSON.
   */
  public long pincode;
  public String errorCode;
  public String vertical;

  public String getCity() {
    return city;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public long getPincode() {
    return pincode;
  }

  public int getSellerCount() {
    return sellerCount;
  }

  public String getVertical() {
    return vertical;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setPincode(long pincode) {
    this.pincode = pincode;
  }

  public void setSellerCount(int sellerCount) {
    this.sellerCount = sellerCount;
  }

  public void setVertical(String vertical) {
    this.vertical = vertical;
  }
}
