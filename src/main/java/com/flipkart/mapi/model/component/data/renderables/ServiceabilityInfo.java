/*
 * Holds a vertical, pincode, seller count, city and error code, with getters and setters that read
 * and write the public fields directly and perform no checks.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

public class ServiceabilityInfo extends BaseComponent {

  public String vertical;

  /**
   * A long that stays 0 until it is set or read from JSON. The adapter writes it as a number even
   * when unset.
   */
  public long pincode;

  public int sellerCount;

  public String city;

  public String errorCode;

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
