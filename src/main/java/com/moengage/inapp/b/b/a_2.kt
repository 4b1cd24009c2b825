/*
 * Enum of ten plain constants; their ordinals follow this declaration order.
 */
package com.moengage.inapp.b.b

enum class a_2 {
    DISMISS,
    TRACK_DATA,
    NAVIGATE,
    SHARE,
    COPY_TEXT,
    CALL,
    SMS,
    CUSTOM_ACTION,
    CONDITION_ACTION,
    USER_INPUT
}
