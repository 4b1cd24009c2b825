/*
 * Gson-mapped sender of an action, read from the "sender" object of action metadata: a type string
 * and a "visitor_id".
 */
package com.flipkart.chat.response;

import com.google.gson.annotations.SerializedName;

public class SenderInfo {
  @SerializedName("type") private String type;
  @SerializedName("visitor_id") private String visitorId;

  public String getType() {
    return type;
  }

  public String getVisitorId() {
    return visitorId;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setVisitorId(String visitorId) {
    this.visitorId = visitorId;
  }
}
