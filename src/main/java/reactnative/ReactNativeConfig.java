package reactnative;

import app.config6.PageConfig;

import java.util.ArrayList;
import java.util.Map;

/**
 * React Native part of the app config: per-bundle page configs, the devices on which React Native
 * is not used, and feature flags.
 */
public class ReactNativeConfig {
    public Map<String, PageConfig> pageConfigs;
    public ArrayList<String> blacklistedDevices;
    public Map<String, Object> flags;
    /**
     * AB v2 experiment values by key; ReactNativeConfigTypeAdapter does not read them, so this
     * stays null.
     */
    public Map<String, String> abV2Values;
}
