/*
 * Plain pair of a value string and its image URL.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class ValueImage {

  @SerializedName("value")
  public String value;
  @SerializedName("imageUrl")
  public String imageUrl;
}
