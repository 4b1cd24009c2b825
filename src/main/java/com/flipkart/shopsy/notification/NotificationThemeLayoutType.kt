/*
 * Maps layout type strings to notification theme layouts.
 */
package com.flipkart.shopsy.notification

// DO NOT CHANGE THIS
enum class NotificationThemeLayoutType(val layoutType: String) {
    LEFT_IMAGE_50_50("left_image_50_50"),
    RIGHT_IMAGE_50_50("right_image_50_50"),
    LEFT_IMAGE_60_40("left_image_60_40"),
    RIGHT_IMAGE_60_40("right_image_60_40"),
    NO_INLINE_IMAGE("NO_INLINE_IMAGE"),
    TIMER("TIMER");

    companion object {

        fun fromString(layoutType: String?): NotificationThemeLayoutType? {
            for (state in values()) {
                // Matching ignores case, so "timer" and "Left_Image_50_50" both resolve; null or
                // unknown input returns null.
                if (state.layoutType.equals(layoutType, true)) {
                    return state
                }
            }
            return null
        }
    }
}
