/*
 * Prompt content, icon map, counters and an enabled switch, all read and written by
 * PromptConfigTypeAdapter.
 */
package com.flipkart.android.configmodel;

import java.util.Map;

public class PromptConfig {

  public String messageHtml;
  public Map<String, String> appIcon;
  public int maxPromptCount;
  public String title;

  public boolean enabled;
  public int appOpenCount;
  public int purchaseCount;

}
