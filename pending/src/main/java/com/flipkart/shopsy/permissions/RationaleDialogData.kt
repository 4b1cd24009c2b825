package com.flipkart.shopsy.permissions

import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import serialization.FieldAlias
import app.ui.ImageComponent
import java.io.Serializable

/**
 * Serialized keys come from FieldAlias and some differ from the property names (tncText vs
 * tncButtonText), so renaming a property leaves the key unchanged.
 */
data class RationaleDialogData(
    @field:FieldAlias("title") var title: String? = null,
    @field:FieldAlias("description") var description: String? = null,
    @field:FieldAlias("tncText") var tncButtonText: String? = null,
    @field:FieldAlias("tncAction") var tncButtonAction: RenderableAction? = null,
    @field:FieldAlias("headerIcon") var headerIcon: ImageComponent? = null,
    @field:FieldAlias("settingsDescription") var settingsDescription: String? = null,
    @field:FieldAlias("settingsTitle") var settingsTitle: String? = null,
    @field:FieldAlias("settingsHeaderIcon") var settingsHeaderIcon: ImageComponent? = null,
    @field:FieldAlias("settingsSteps") var settingsSteps: MutableList<GotoSettingsStep?>? = mutableListOf(),
    @field:FieldAlias("proceedButtonText") var proceedButtonText: String? = null,
    @field:FieldAlias("dismissButtonText") var dismissButtonText: String? = null,
    @field:FieldAlias("settingsButtonText") var settingsButtonText: String? = null,
    @field:FieldAlias("popupType") var popupType: String? = null,
    @field:FieldAlias("widgetKeyInfo") var widgetKeyInfo: RationaleWidgetKeyInfo? = null
) : Serializable
