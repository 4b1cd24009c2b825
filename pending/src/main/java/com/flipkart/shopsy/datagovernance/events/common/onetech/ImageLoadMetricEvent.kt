package com.flipkart.shopsy.datagovernance.events.common.onetech

import serialization.FieldAlias

import com.flipkart.shopsy.datagovernance.events.DGEvent

/**
 * Each property is serialized under its short alias, so renaming a property keeps the payload
 * keys, while changing an alias changes them.
 */
data class ImageLoadMetricEvent(
    @FieldAlias(value = "mt")
    val meta: Meta,
    @FieldAlias(value = "lt") val imageLoadTime: Long,
    @FieldAlias(value = "qu") val quality: Float,
    @FieldAlias(value = "f7") val isF7Enabled: Boolean,
    @FieldAlias(value = "ft") val format: String,
    @FieldAlias(value = "sz") val size: Long,
    @FieldAlias(value = "li") val libraryInfo: ImageLibraryInfo,
    @FieldAlias(value = "pr") val networkProtocol: String,
    @FieldAlias(value = "vpd") val viewPortDimension: Dimension,
    @FieldAlias(value = "st") val scaleType: String,
    @FieldAlias(value = "iu") val imageUrl: String,
    @FieldAlias(value = "dsi") val deviceScreenInfo: DeviceScreenInfo,
    @FieldAlias(value = "ds") val dataSource: String,
    @FieldAlias(value = "ev") val events: List<Event>,
) : DGEvent() {
    /**
     * Every instance reports the same fixed name "ILME".
     */
    override val eventName: String
        get() = "ILME"
}
