/*
 * Holds a url string and a clients map whose values are string-to-string maps keyed by string.
 */
package com.flipkart.android.configmodel;

import java.util.Map;

public class ServerConfig {
  @com.google.gson.annotations.SerializedName("url")
  public String url;

  @com.google.gson.annotations.SerializedName("clients")
  public Map<String, Map<String, String>> clients;
}
