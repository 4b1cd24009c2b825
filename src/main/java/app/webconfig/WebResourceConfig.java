/*
 * Holds the list of app configurations and a prefetch delay. The map constructor turns each
 * element of the "apps" entry into an AppConfig.
 */
package app.webconfig;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebResourceConfig {
    @SerializedName("apps")
    public List<AppConfig> apps;
    @SerializedName("prefetchDelay")
    public int prefetchDelay;

    public List<AppConfig> getApps() {
        return apps;
    }
    public WebResourceConfig(){

    }
    public WebResourceConfig(Map<String, Object> jsonMap) {
        if(jsonMap != null && !jsonMap.isEmpty()) {
            try {
                // Set before parsing, so a map without "apps" gives an empty list, while a null or
                // empty map leaves apps null.
                this.apps = new ArrayList<AppConfig>();
                parseAppConfig((List<Object>)jsonMap.get("apps"));


            } catch (Exception e) {
                // If an element is not a map, parsing stops here and apps keeps the configs added
                // so far; prefetchDelay stays 0.
                return;
            }
        }
    }
    /**
     * Needs apps to be non-null first, as the map constructor ensures.
     */
    public void parseAppConfig( List<Object> appData ) {
        if(appData != null && !appData.isEmpty()) {
            for (Object o : appData) {
                AppConfig createdAppConfig = new AppConfig((Map<String, Object>) o);
                this.apps.add(createdAppConfig);
            }
        }
    }

};
