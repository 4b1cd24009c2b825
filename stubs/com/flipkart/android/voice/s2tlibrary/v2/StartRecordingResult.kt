// Stand-in for the maker's speech client library: results of starting a recording (the older name).
package com.flipkart.android.voice.s2tlibrary.v2

object StartRecordingResult {
    const val SUCCESS = RecordingResult.SUCCESS
}
