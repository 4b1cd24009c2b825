/*
 * Holds one web app's configuration. It is filled either by Gson through the serialized names or
 * by hand from an already parsed JSON map. The map constructor sets name, version, url, cdnPath
 * and assets. basePattern and staticFiles are left for the setter or Gson.
 */
package app.webconfig;

import com.google.gson.annotations.SerializedName;
import app.log.Logger2;

import java.util.List;
import java.util.Map;

/**
 * Reference Data Object for App Config
 */
public class AppConfig {
    @SerializedName("basePattern")
    public String basePattern;
    @SerializedName("name")
    public String appName = null;
    @SerializedName("version")
    public Long version = null;
    @SerializedName("url")
    public String url = null;
    @SerializedName("cdnPath")
    public String cdnPath;


    @SerializedName("assets")
    public Map<String,Object> assets;

    /**
     * Has no SerializedName, so Gson maps it by its field name.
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
     * Fields are cast in order. A value of the wrong type, for example a version that is not a
     * number, throws and is caught below. The fields before it stay set and
     * the rest stay null.
     */
    public AppConfig(Map<String, Object> jsonMap) {
        // A null or empty map leaves every field at its default, which is null for all of them.
        if(jsonMap != null) {
            try {
                if (!jsonMap.isEmpty()) {
                    this.appName = (String) jsonMap.get("name");
                    // Accepts any Number: a JSON value parsed as 3.0 becomes 3, and 3.7 is
                    // truncated to 3 by longValue.
                    this.version = jsonMap.get("version") == null ? null : ((Number) jsonMap.get("version")).longValue();
                    this.url = (String) jsonMap.get("url");
                    this.cdnPath = (String) jsonMap.get("cdnPath");
                    // The cast is unchecked, so wrong value types inside assets pass here and fail
                    // only where entries are later read.
                    this.assets = (Map<String, Object>)jsonMap.get("assets");

                    Logger2.debug("Version :::" + "name of current app config " + appName);
                    Logger2.debug("Version :::" + "version of current app config " + version);
                    Logger2.debug("Version :::" + "url of current app config " + url);
                    Logger2.debug("Version :::" + "cdnPath of current app config " + cdnPath);
                    Logger2.debug("Version :::" + "assets of current app config " + assets);
                }
            } catch (Exception e) {
                Logger2.debug("Cannot parse App Config Data for WEB Resources");
            }
        }
    }


}
