package com.flipkart.android.configmodel;

import java.util.ArrayList;
import java.util.Map;

/**
 * pageSize starts at 200 and loadOnStart at false. Every other field keeps its Java default until
 * a parser assigns it.
 */
public class PageConfig {
    public boolean enabled;
    public LayoutConfig layoutMode;
    public int pageSize = 200;
    public VideoDriftConfig sortOrder;
    public int limit;
    public boolean loadOnStart = false;
    public VideoPlayConfig primaryRollout;
    public VideoPlayConfig secondaryRollout;
    public AppFeatureConfig.TimeWindowConfig pagingStrategy;
    public ArrayList<String> tags;
    public Long timestamp;
    public Map<String, Long> timestamps;
    public Map<String, Integer> intLimits;
    public Map<String, Integer> countLimits;
}
