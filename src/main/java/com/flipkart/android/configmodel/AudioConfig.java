/*
 * Holds a string-keyed map of AudioAsset values, which AudioConfigTypeAdapter reads and writes.
 */
package com.flipkart.android.configmodel;

import java.util.Map;

public class AudioConfig {
    public Map<String, AudioAsset> audioDataMap;
}
