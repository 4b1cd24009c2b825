package app.servertime

/** Encapsulates the current clock sync state. */
data class ClockSyncInfo(
  /** Server time response. */
  var serverTimeResponse: ServerTimeResponse? = null,
  /** Local elapsed real time at the point of the clock sync. */
  var clockSyncElapsedRealTime: Long? = null
)
