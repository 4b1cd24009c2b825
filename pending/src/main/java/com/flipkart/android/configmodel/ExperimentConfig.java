package com.flipkart.android.configmodel;

import json.JsonElement;

/**
 * Filled by ExperimentConfigAdapter. latestConfigValue holds raw JSON.
 */
public class ExperimentConfig {
    public String experimentName;
    public JsonElement latestConfigValue;
    public String configObjectPath;
}
