/*
 * Fixed set of five feature-flag identifiers, whose constant names are used exactly as declared.
 */
package com.flipkart.android.configmodel

enum class FeatureFlag {
    ShopsyAppPerformance,
    isTruecallerEnabled,
    isRnAutosuggestV2Enabled,
    isRnv5AutosuggestEnabled,
    enableASZPCaching
}
