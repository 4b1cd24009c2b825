/*
 * Toolbar settings read from JSON: two language strings, a domain string, and the action bound to
 * the toolbar icon under the key toolbar_icon_action.
 */
package com.flipkart.android.configmodel;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.google.gson.annotations.SerializedName;

public class ToolbarConfig {
    @SerializedName("ttsLanguage")
    public String ttsLanguage;

    @SerializedName("language")
    public String language;

    @SerializedName("domain")
    public String domain;

    @SerializedName("toolbar_icon_action")
    public RenderableAction toolbarIconAction;
}
