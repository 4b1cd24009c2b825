package com.flipkart.shopsy.permissions

import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.google.gson.annotations.SerializedName
import app.ui.ImageComponent
import java.io.Serializable

/**
 * Serialized keys come from SerializedName and some differ from the property names (tncText vs
 * tncButtonText), so renaming a property leaves the key unchanged.
 */
data class RationaleDialogData(
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("description") var description: String? = null,
    @field:SerializedName("tncText") var tncButtonText: String? = null,
    @field:SerializedName("tncAction") var tncButtonAction: RenderableAction? = null,
    @field:SerializedName("headerIcon") var headerIcon: ImageComponent? = null,
    @field:SerializedName("settingsDescription") var settingsDescription: String? = null,
    @field:SerializedName("settingsTitle") var settingsTitle: String? = null,
    @field:SerializedName("settingsHeaderIcon") var settingsHeaderIcon: ImageComponent? = null,
    @field:SerializedName("settingsSteps") var settingsSteps: MutableList<GotoSettingsStep?>? = mutableListOf(),
    @field:SerializedName("proceedButtonText") var proceedButtonText: String? = null,
    @field:SerializedName("dismissButtonText") var dismissButtonText: String? = null,
    @field:SerializedName("settingsButtonText") var settingsButtonText: String? = null,
    @field:SerializedName("popupType") var popupType: String? = null,
    @field:SerializedName("widgetKeyInfo") var widgetKeyInfo: RationaleWidgetKeyInfo? = null
) : Serializable
