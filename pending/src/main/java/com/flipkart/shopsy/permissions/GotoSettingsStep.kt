package com.flipkart.shopsy.permissions

import app.product.model.ProductContentData
import serialization.FieldAlias
import app.ui.ImageComponent
import java.io.Serializable

/**
 * One entry of RationaleDialogData.settingsSteps; either part may be null.
 */
data class GotoSettingsStep(
    @field:FieldAlias("icon") var icon: ImageComponent? = null,
    @field:FieldAlias("formattedDescription") var formattedDescription: ProductContentData? = null
) : Serializable
