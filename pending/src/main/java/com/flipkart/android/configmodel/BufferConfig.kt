package com.flipkart.android.configmodel

import json.FieldAlias

/**
 * Every field stays null unless set; the aliases repeat the property names, so a rename keeps its
 * key.
 */
class BufferConfig {
    @FieldAlias("minDurationForQualityIncreaseMs")
    var minDurationForQualityIncreaseMs: Int? = null

    @FieldAlias("maxDurationForQualityDecreaseMs")
    var maxDurationForQualityDecreaseMs: Int? = null

    @FieldAlias("minBufferMs")
    var minBufferMs: Int? = null

    @FieldAlias("maxBufferMs")
    var maxBufferMs: Int? = null

    @FieldAlias("bufferForPlaybackMs")
    var bufferForPlaybackMs: Int? = null

    @FieldAlias("bufferForPlaybackAfterRebufferMs")
    var bufferForPlaybackAfterRebufferMs: Int? = null
}
