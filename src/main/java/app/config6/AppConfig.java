/*
 * Gson model of the app configuration: page settings keyed by string, a list of blocked device
 * strings and a free-form global settings map, each null when its key is absent.
 */
package app.config6;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class AppConfig {
    @SerializedName("bundleConfigs")
    public Map<String, PageConfig> bundleConfigs;

    @SerializedName("blockedDevices")
    public ArrayList<String> blockedDevices;

    @SerializedName("globalConfig")
    public Map<String, Object> globalConfig;
}
