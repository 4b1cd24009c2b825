/*
 * Three string fields for dialog text, each tagged with a JSON key equal to its field name.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class DialogTextConfig {

  @SerializedName("text")
  public String text;
  @SerializedName("buttonText")
  public String buttonText;
  @SerializedName("lastButtonText")
  public String lastButtonText;

}
