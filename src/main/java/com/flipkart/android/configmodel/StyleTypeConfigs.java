package com.flipkart.android.configmodel;

import java.util.HashMap;

/**
 * POJO for json structure
 * {"styleTypeConfigHashMap":{"styleType1":StyledText,"styleType2" : StyledText....}}
 */
@SuppressWarnings("WeakerAccess")
public class StyleTypeConfigs {
    /**
     * Serialized under the key styleTypeConfigHashMap, and the adapter rejects null both ways.
     */
    public HashMap<String, StyledText> styleTypeConfigs;
}
