package app.database

/**
 * Stores the prefetched response of a screen
 */
data class PrefetchedScreen(
  /**
   * URL for the screen data
   */
  val pageUrl: String,
  /**
   * TTL for the page
   */
  val pageTTL: Long?,
  /**
   * Last updated time for the response.
   */
  val lastUpdatedTime: Long?,
  /**
   * Screen prefetch response content
   */
  val pageResponse: String?
) {
  /**
   * Prints pageResponse in full, so the output grows with the stored response.
   */
  override fun toString(): String = """
  |PrefetchedScreen [
  |  pageUrl: $pageUrl
  |  pageTTL: $pageTTL
  |  lastUpdatedTime: $lastUpdatedTime
  |  pageResponse: $pageResponse
  |]
  """.trimMargin()
}
