package com.flipkart.android.configmodel;

/**
 * The explicit false and null initializers are the same as Java's defaults for these field types.
 */
public class WebViewConfig {
  @Wf.c_2("enableWebView")
  public boolean enableWebView = false;
  @Wf.c_2("webViewUrl")
  public String webViewUrl = null;
  @Wf.c_2("thumbnailUrl")
  public String thumbnailUrl;
  @Wf.c_2("thumbnailImageSuffix")
  public String thumbnailImageSuffix;
  @Wf.c_2("thumbnailDefaultSuffix")
  public String thumbnailDefaultSuffix;
  @Wf.c_2("useExternalSdk")
  public boolean useExternalSdk;

}
