package com.flipkart.android.configmodel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class TooltipConfig {
    // Holds JSON as text, and TooltipConfigTypeAdapter does not parse it.
    @Wf.c_2(value = "tooltipJson")
    public String tooltipJson;

    @Wf.c_2(value = "showTooltip")
    public boolean showTooltip;
}
