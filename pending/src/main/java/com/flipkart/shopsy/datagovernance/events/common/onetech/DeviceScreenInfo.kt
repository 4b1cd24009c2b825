package com.flipkart.shopsy.datagovernance.events.common.onetech

import serialization.FieldAlias

/**
 * Both fields are vars, so they can be changed after creation.
 */
data class DeviceScreenInfo(
        @field:FieldAlias("dd") var density: Int,
        @field:FieldAlias("dsd") var dimension: Dimension
)
