/*
 * Start time and trace of a tracked download; size is filled in later.
 */
package binaryfiles

import app.perf.PerfTrace

data class BinaryDownloadInfo(val startTime: Long, val appPerfTracker: PerfTrace) {
    var downloadSize: Long? = null
}
