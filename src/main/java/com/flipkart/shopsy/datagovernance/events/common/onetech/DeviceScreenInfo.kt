/*
 * Pairs a screen density with a Dimension, under Gson keys "dd" and "dsd".
 */
package com.flipkart.shopsy.datagovernance.events.common.onetech

import com.google.gson.annotations.SerializedName

data class DeviceScreenInfo(
        @field:SerializedName("dd") var density: Int,
        @field:SerializedName("dsd") var dimension: Dimension
)
