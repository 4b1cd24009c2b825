package app.servertime

/** Object that represents the server time response. */
class TimeResponse {
  /**
   * Defaults to 0, which ServerResponse treats as a real server time.
   */
  var currentServerTimeInMs = 0L
  override fun toString(): String {
    return "[TimeResponse currentServerTimeInMs: $currentServerTimeInMs]"
  }
}
