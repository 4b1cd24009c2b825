/*
 * Flags and an action for language settings, each bound to a JSON key of the same name;
 * LanguageConfigTypeAdapter reads and writes these four fields.
 */
package com.flipkart.android.configmodel;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.google.gson.annotations.SerializedName;

public class LanguageConfig {
    @SerializedName("autoAppLanguageChangeEnabled")
    public boolean autoAppLanguageChangeEnabled;
    @SerializedName("autoAppLanguageChangeRevertNudgeEnabled")
    public boolean autoAppLanguageChangeRevertNudgeEnabled;
    @SerializedName("chooseLanguageIconEnabled")
    public boolean chooseLanguageIconEnabled;
    @SerializedName("chooseLanguageIconAction")
    public RenderableAction chooseLanguageIconAction;
}
