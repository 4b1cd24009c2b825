/*
 * Plain holder for a link's display text and URL, mapped to JSON by name.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class DisplayLink {

  @SerializedName("displayText")
  public String displayText;
  @SerializedName("url")
  public String url;
}
