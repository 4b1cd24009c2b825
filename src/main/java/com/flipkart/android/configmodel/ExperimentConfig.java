/*
 * Holds one experiment's name, its config as raw JSON, and an object path.
 */
package com.flipkart.android.configmodel;

import com.google.gson.JsonElement;

public class ExperimentConfig {
    public String experimentName;
    public JsonElement latestConfigValue;
    public String configObjectPath;
}
