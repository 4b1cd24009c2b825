package com.flipkart.shopsy.datagovernance.events.common.onetech

/** A width and height in pixels, as the image-load events report them. */
data class Dimension(
        var width: Int,
        var height: Int
)
