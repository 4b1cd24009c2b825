/*
 * Names an image library and its version; both fields are mutable.
 */
package com.flipkart.shopsy.datagovernance.events.common.onetech

data class ImageLibraryInfo(
        var name: String,
        var version: String
)
