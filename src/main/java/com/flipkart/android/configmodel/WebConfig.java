/*
 * Web-page settings: a script link, script rules made of a URL and a list of origins, sync
 * settings with an optional batch config, a toolbar item, and lists of client IDs. Nested static
 * classes hold the structured parts, and SyncConfigTypeAdapter reads and writes SyncBatchConfig.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WebConfig {

  @SerializedName("injectableScriptLink")
  public String injectableScriptLink;

  public boolean logInFirebase;

  public String ultraPaymentUrl;

  public static class ScriptRule{

    public String url;
    public List<String> origins;

  }

  public List<ScriptRule> scriptRules;

  public static class SyncSettings{

    public static class SyncBatchConfig {
      public int syncBatchSize;
      public int syncBatchTime;
    }

    public boolean enabled;
    public SyncBatchConfig batch;

  }

  public SyncSettings sync;

  public static class ToolbarItem{

    public String type;
    public String value;
    public String name;
  }

  public boolean enabled;
  public boolean active;
  public String title;

  public ToolbarItem toolbar;

  @SerializedName("locationAccess")
  public ArrayList<String> locationAccess;

  /**
   * The field name differs from its JSON key, clientIDDisableMenu, and only the annotation links
   * the two.
   */
  @SerializedName("clientIDDisableMenu")
  public ArrayList<String> disableMenuClientIds;

  @SerializedName("clientIDDisableHelp")
  public ArrayList<String> disableHelpClientIds;

}
