package app.config6;

import serialization.FieldAlias;

import java.util.ArrayList;
import java.util.Map;

/**
 * Top-level config: bundleConfigs maps a key to its PageConfig. Any field never set stays null.
 */
public class AppConfig {
    @FieldAlias("bundleConfigs")
    public Map<String, PageConfig> bundleConfigs;

    @FieldAlias("blockedDevices")
    public ArrayList<String> blockedDevices;

    @FieldAlias("globalConfig")
    public Map<String, Object> globalConfig;
}
