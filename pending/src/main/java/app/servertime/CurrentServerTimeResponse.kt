package app.servertime

/** Object that represents the JSON response from the server. */
class CurrentServerTimeResponse {

  /**
   * Defaults to 0 until a STATUS_CODE value is assigned.
   */
  @field:Wf.c_2("RESPONSE")
  var response: TimeResponse? = null

  @field:Wf.c_2("STATUS_CODE")
  var statusCode = 0

  override fun toString(): String {
    return "[CurrentServerTimeResponse response: $response statusCode: $statusCode]"
  }
}
