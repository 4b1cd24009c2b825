package com.flipkart.shopsy.datagovernance.events.common.onetech

/**
 * A width and height in pixels (the device screen, an image view port).
 */
data class Dimension(
        var width: Int,
        var height: Int
)
