/*
 * Data for one selectable swatch: id, display text, its SwatchType, whether it is selected, and an
 * optional size chart link.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class Swatch {

  @SerializedName("id")
  public String id;
  @SerializedName("text")
  public String text;
  @SerializedName("type")
  public SwatchType type;
  @SerializedName("selected")
  public boolean selected;
  @SerializedName("sizeChartInfo")
  public DisplayLink sizeChartInfo;
}
