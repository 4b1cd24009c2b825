/*
 * Gson-mapped media buffering thresholds in milliseconds. Every field is nullable, so a key
 * missing from the JSON stays null and callers must pick their own fallback.
 */
package com.flipkart.android.configmodel

import com.google.gson.annotations.SerializedName

class BufferConfig {
    @SerializedName("minDurationForQualityIncreaseMs")
    var minDurationForQualityIncreaseMs: Int? = null

    @SerializedName("maxDurationForQualityDecreaseMs")
    var maxDurationForQualityDecreaseMs: Int? = null

    @SerializedName("minBufferMs")
    var minBufferMs: Int? = null

    @SerializedName("maxBufferMs")
    var maxBufferMs: Int? = null

    @SerializedName("bufferForPlaybackMs")
    var bufferForPlaybackMs: Int? = null

    @SerializedName("bufferForPlaybackAfterRebufferMs")
    var bufferForPlaybackAfterRebufferMs: Int? = null
}
