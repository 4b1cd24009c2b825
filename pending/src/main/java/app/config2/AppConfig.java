package app.config2;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import logging.DebugLog;

/**
 * Holds one app's web resource settings, filled either by Gson through the serialized names or by
 * hand from a raw map.
 */
public class AppConfig {
  @SerializedName("name")
  public String appName = null;

  @SerializedName("version")
  public Long version = null;

  @SerializedName("url")
  public String url = null;

  @SerializedName("cdnPath")
  public String cdnPath;

  @SerializedName("assets")
  public Map<String, Object> assets;

  @SerializedName("basePattern")
  public String basePattern;

  /**
   * No SerializedName here, so the JSON key follows Gson's field naming policy.
   */
  public List<StaticFile> staticFiles;

  public String getAppName() {
    return appName;
  }

  public Map<String, Object> getAssets() {
    return assets;
  }

  public String getBasePattern() {
    return basePattern;
  }

  public String getCdnPath() {
    return cdnPath;
  }

  public List<StaticFile> getStaticFiles() {
    return staticFiles;
  }

  public String getUrl() {
    return url;
  }

  public Long getVersion() {
    return version;
  }

  public void setBasePattern(String basePattern) {
    this.basePattern = basePattern;
  }


  public AppConfig() {

  }
  /**
   * A null or empty map leaves every field null. The casts must match the stored types: version
   * may be any Number. A failed cast is caught and logged, so fields assigned before it
   * stay set and later ones stay null. basePattern and staticFiles are never set here.
   */
  public AppConfig(Map<String, Object> data)
  {
    try {
      if (data != null && !data.isEmpty()) {
        appName = (String) data.get("name");
        version = data.get("version") == null ? null : ((Number) data.get("version")).longValue();
        url = (String) data.get("url");
        cdnPath = (String) data.get("cdnPath");
        assets = (Map<String, Object>) data.get("assets");
        DebugLog.debug("Version :::name of current app config " + appName);
        DebugLog.debug("Version :::version of current app config " + version);
        DebugLog.debug("Version :::url of current app config " + url);
        DebugLog.debug("Version :::cdnPath of current app config " + cdnPath);
        DebugLog.debug("Version :::assets of current app config " + assets);

      }
    }catch(Exception e) {
      DebugLog.debug("Cannot parse App Config Data for WEB Resources");
    }
  }

}
