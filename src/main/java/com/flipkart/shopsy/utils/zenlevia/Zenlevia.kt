package com.flipkart.shopsy.utils.zenlevia

/**
 * Each zenleviaIdentifier is the lowercase form of its constant's name.
 */
enum class Zenlevia(val zenleviaIdentifier: String) {
    MIC_TAP("mic_tap"),
    MIC_END("mic_end"),
    PILL_TAP("pill_tap"),
    FOLD("fold"),
    UNFOLD("unfold")
}
