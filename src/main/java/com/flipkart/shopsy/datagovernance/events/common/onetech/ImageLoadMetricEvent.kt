/*
 * Data class for an analytics event describing one image load, with timing, quality, format, size,
 * network protocol, viewport, screen and URL details plus shared metadata; Gson writes each
 * property under its short key.
 */
package com.flipkart.shopsy.datagovernance.events.common.onetech

import com.google.gson.annotations.SerializedName

import com.flipkart.shopsy.datagovernance.events.DGEvent

data class ImageLoadMetricEvent(
    @SerializedName(value = "mt")
    val meta: Meta,
    @SerializedName(value = "lt") val imageLoadTime: Long,
    @SerializedName(value = "qu") val quality: Float,
    @SerializedName(value = "f7") val isF7Enabled: Boolean,
    @SerializedName(value = "ft") val format: String,
    @SerializedName(value = "sz") val size: Long,
    @SerializedName(value = "li") val libraryInfo: ImageLibraryInfo,
    @SerializedName(value = "pr") val networkProtocol: String,
    @SerializedName(value = "vpd") val viewPortDimension: Dimension,
    @SerializedName(value = "st") val scaleType: String,
    @SerializedName(value = "iu") val imageUrl: String,
    @SerializedName(value = "dsi") val deviceScreenInfo: DeviceScreenInfo,
    @SerializedName(value = "ds") val dataSource: String,
    @SerializedName(value = "ev") val events: List<Event>,
) : DGEvent() {
    /**
     * Returns a fixed code, so every instance reports the same event name whatever its field
     * values.
     */
    override fun getEventName(): String = "ILME"
}
