package app.servertime

/** Object that represents the JSON response from the server. */
class CurrentServerTimeResponse {

  /**
   * Defaults to 0 until a STATUS_CODE value is assigned.
   */
  @field:com.google.gson.annotations.SerializedName("RESPONSE")
  var response: TimeResponse? = null

  @field:com.google.gson.annotations.SerializedName("STATUS_CODE")
  var statusCode = 0

  override fun toString(): String {
    return "[CurrentServerTimeResponse response: $response statusCode: $statusCode]"
  }
}
