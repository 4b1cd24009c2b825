// Stand-in for the maker's speech client library: results of starting a recording.
package com.flipkart.android.voice.s2tlibrary.v2

object RecordingResult {
    const val SUCCESS = 0
    const val ALREADY_RUNNING = 21
    const val RECORDER_FAILED = 22
}
