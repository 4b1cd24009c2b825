/*
 * Search-screen settings made of four strings and one boolean. Each is annotated with a JSON key
 * matching its field name, the same key SearchConfigTypeAdapter uses.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class SearchConfig {

  @SerializedName("topSearchQueries")
  public String topSearchQueries;
  @SerializedName("toolbarColor")
  public String toolbarColor;
  @SerializedName("searchHint")
  public String searchHint;
  @SerializedName("hideMarketplaceBarInAutoSuggest")
  public boolean hideMarketplaceBarInAutoSuggest;
  @SerializedName("marketplaceTitle")
  public String marketplaceTitle;

}
