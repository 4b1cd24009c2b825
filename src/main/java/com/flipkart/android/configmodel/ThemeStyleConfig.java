/*
 * Holds a color and a title style string, bound by Gson to the JSON keys color and titleStyle.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class ThemeStyleConfig {

	@SerializedName(value = "color")
	public String color;
	@SerializedName(value = "titleStyle")
	public String titleStyle;
}
