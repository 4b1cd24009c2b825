/*
 * Enum of three plain constants with no fields or methods.
 */
package com.moengage.inapp.b.b

enum class b_2 {
    SCREEN, DEEP_LINKING, RICH_LANDING
}
