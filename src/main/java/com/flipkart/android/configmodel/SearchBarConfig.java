/*
 * Search bar and voice settings whose JSON keys are set by SerializedName.
 * SearchBarConfigTypeAdapter writes the same keys as string literals, so a rename must be made in
 * both places. toolbarIconTooltip holds a raw JSON object rather than a typed model, and the two
 * collections start as null.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SearchBarConfig {
    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("show_on_search_bar")
    public boolean showOnSearchBar;

    @SerializedName("show_on_search_bar_home")
    public boolean showOnSearchBarHome;

    @SerializedName("show_on_search_bar_grocery")
    public boolean showOnSearchBarGrocery;

    @SerializedName("show_on_react_page")
    public boolean showOnReactPage;

    @SerializedName("voice_sdk_config")
    public ToolbarConfig voiceSdkConfig;

    @SerializedName("page_keys")
    public List<String> pageKeys = null;

    @SerializedName("voice_sdk_config_by_page")
    public Map<String, ToolbarConfig> voiceSdkConfigByPage = null;

    @SerializedName("toolbar_icon_tooltip")
    public com.google.gson.JsonObject toolbarIconTooltip;

    @SerializedName("toolbar_icon_tooltip_count")
    public int toolbarIconTooltipCount;
}
