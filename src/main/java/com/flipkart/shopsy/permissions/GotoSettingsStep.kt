/*
 * Serializable model, filled by Gson through its SerializedName keys, for one go-to-settings step:
 * an optional icon and formatted description.
 */
package com.flipkart.shopsy.permissions

import app.product.model.ProductContentData
import com.google.gson.annotations.SerializedName
import app.ui.ImageComponent
import java.io.Serializable

data class GotoSettingsStep(
    @field:SerializedName("icon") var icon: ImageComponent? = null,
    @field:SerializedName("formattedDescription") var formattedDescription: ProductContentData? = null
) : Serializable
