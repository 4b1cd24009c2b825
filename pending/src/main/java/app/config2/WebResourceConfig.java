/*
 * Builds the list of app configurations either through Gson field mapping or from a raw map. The
 * map constructor creates apps and passes the "apps" entry to parseAppConfig, which wraps each
 * element in its own AppConfig.
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebResourceConfig {
  @SerializedName("apps")
  public List<AppConfig> apps;

  @SerializedName("prefetchDelay")
  public int prefetchDelay;



  public WebResourceConfig() {

  }

  /**
   * A null or empty map leaves apps null. Any exception is swallowed: a non-list "apps" value
   * leaves apps empty, and a bad element partway through leaves it partly filled. prefetchDelay is
   * never set here and stays 0.
   */
  public WebResourceConfig(Map<String, Object> data)
  {
    try {
      if (data != null && !data.isEmpty()) {
        apps = new ArrayList<>();
        parseAppConfig((List<Object>) data.get("apps"));
      }
    } catch (Exception e) { }
  }

  public List<AppConfig> getApps() {
    return apps;
  }

  /**
   * apps must already be a list, as the map constructor ensures, or add throws
   * NullPointerException. A null or empty argument adds nothing.
   */
  public void parseAppConfig(List<Object> appConfigList)
  {
   if (appConfigList != null && !appConfigList.isEmpty())
   {
     for (Object o : appConfigList)
     {
       AppConfig appConfig = new AppConfig((Map<String, Object>) o);
       apps.add(appConfig);
     }
   }

  }







}
