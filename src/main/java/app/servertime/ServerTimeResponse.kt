package app.servertime

/**
 * Defaults give zero latency, local time and offset, and no network response.
 */
open class ServerTimeResponse() {
  /** Response received from server. */
  var networkResponse: CurrentServerTimeResponse? = null

  /** Latency of the server ping in ms. */
  var latency = 0L

  /** Current local time. */
  var localTime: Long? = 0L

  /** Offset between the server time and the local time in ms. */
  var timeDiff: Long? = 0L

  override fun toString(): String {
    return "[ServerTimeResponse latency: $latency localTime: $localTime " +
        "timeDiff: $timeDiff networkResponse: $networkResponse]"
  }
}
