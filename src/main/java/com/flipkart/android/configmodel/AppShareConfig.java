/*
 * Share settings held as public fields. The adapter starts from a new instance, so each numeric
 * and boolean default below stays in place whenever its key is missing from the JSON.
 */
package com.flipkart.android.configmodel;

import java.util.List;
import java.util.Map;

public class AppShareConfig {

    public Map<String, String> appIdConfig;

    public List<String> appsToSupportImageShare;

    public Map<String, Map<String, String>> extraIntent;

    public List<String> whiteListedAppIdParamKeys;

    public List<String> whiteListedIIdParamKeys;

    public String appIdParamKey;

    public float screenPeekPercentage = 0.5f;

    public int gridSpanCount = 4;

    public int defaultImageWidth = 600;

    public int defaultImageHeight = 800;

    public long defaultServiceTimeout = 250;

    public boolean isAppIdConfigReversed = false;

}
