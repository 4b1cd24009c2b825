/*
 * Holds page-level settings as public mutable fields with no behaviour: flags, sizes and limits,
 * rollout and action objects, and maps keyed by string. Only pageSize and loadOnStart have
 * initialisers.
 */
package com.flipkart.android.configmodel;

import app.cart.model.NavigationData;
import app.model8.LayoutConfig;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.ArrayList;
import java.util.Map;

public class PageConfig {
    public boolean enabled;
    public LayoutConfig layoutMode;
    /**
     * Starts at 200 on construction, unlike the other int fields, which start at 0.
     */
    public int pageSize = 200;
    public VideoDriftConfig sortOrder;
    public int limit;
    public boolean loadOnStart = false;
    /**
     * Both rollout fields are VideoPlayConfig, which RolloutConfigAdapter reads and writes as an
     * object holding only percentage.
     */
    public VideoPlayConfig primaryRollout;
    public VideoPlayConfig secondaryRollout;
    public AppFeatureConfig.TimeWindowConfig pagingStrategy;
    public ArrayList<String> tags;
    public Long timestamp;
    public Map<String, Long> timestamps;
    public Map<String, Integer> intLimits;
    public Map<String, Integer> countLimits;
    public boolean isCartV4Enabled;
    public boolean disabledMoreBelow;
    public boolean newinappEnabled;
    public ArrayList<String> forceRerenderWidgetTypeWhitelist;
    public int moreBelowPageSize;
    public boolean disablePSVPreviewData;
    public boolean newHeaderButtonViewABEnabled;
    public boolean lockinActiveAnimationEnabled;
    public NavigationData homeWidgetAction;
    public boolean preFetchEnabled;
    public RenderableAction basketV4Action;
    public double galleryMultiplicationFactor;
    public String headerActionButtonText;
    public NavigationData inappAction;
    /**
     * Boxed, so null can mean unset, as for defaultBackTTL and timestamp.
     */
    public Integer defaultPageTTL;
    public String pageRefreshMessage;
    public Integer defaultBackTTL;
    public Map<String, NavigationData> marketplaceCartActions;
    public RenderableAction cartV4Action;
    public boolean chevronHeaderABEnabled;
}
