/*
 * Holds web view settings decoded from JSON: an enable flag, the web view URL, a thumbnail URL
 * with two suffix strings, and an external SDK flag.
 */
package com.flipkart.android.configmodel;

public class WebViewConfig {
  @com.google.gson.annotations.SerializedName("enableWebView")
  public boolean enableWebView = false;
  @com.google.gson.annotations.SerializedName("webViewUrl")
  public String webViewUrl = null;
  @com.google.gson.annotations.SerializedName("thumbnailUrl")
  public String thumbnailUrl;
  @com.google.gson.annotations.SerializedName("thumbnailImageSuffix")
  public String thumbnailImageSuffix;
  @com.google.gson.annotations.SerializedName("thumbnailDefaultSuffix")
  public String thumbnailDefaultSuffix;
  @com.google.gson.annotations.SerializedName("useExternalSdk")
  public boolean useExternalSdk;

}
