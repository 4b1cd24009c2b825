package com.flipkart.android.configmodel;

import java.util.Map;

public class ServerConfig {
  @Wf.c_2("url")
  public String url;

  /**
   * Each outer key maps to its own map of String pairs.
   */
  @Wf.c_2("clients")
  public Map<String, Map<String, String>> clients;
}
