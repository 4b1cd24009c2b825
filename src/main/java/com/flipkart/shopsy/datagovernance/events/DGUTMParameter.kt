/*
 * Holds UTM source, medium and campaign, serialized by Gson under keys s, m, c.
 */
package com.flipkart.shopsy.datagovernance.events

import com.google.gson.annotations.SerializedName

data class DGUTMParameter(
    @SerializedName("s") private val source: String?,
    @SerializedName("m") private val medium: String?,
    @SerializedName("c") private val campaign: String?,
)
