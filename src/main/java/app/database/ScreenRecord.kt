/*
 * Carries one cached screen row whose hash, TTL, timestamp, tag and page data fields may be null,
 * and whose toString prints each field on its own line.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter

data class ScreenRecord(
  val id: Long,
  val pageUrl: String,
  val pageHash: String?,
  val pageTTL: Long?,
  val backTTL: Long?,
  val hardTTL: Long?,
  val lastUpdatedTime: Long?,
  val pageNotChanged: Long?,
  val pageTags: List<String>?,
  val forceInvalidate: Long?,
  val pageData: String?
) {
  override fun toString(): String = """
  |ReactScreen [
  |  id: $id
  |  pageUrl: $pageUrl
  |  pageHash: $pageHash
  |  pageTTL: $pageTTL
  |  backTTL: $backTTL
  |  hardTTL: $hardTTL
  |  lastUpdatedTime: $lastUpdatedTime
  |  pageNotChanged: $pageNotChanged
  |  pageTags: $pageTags
  |  forceInvalidate: $forceInvalidate
  |  pageData: $pageData
  |]
  """.trimMargin()
  /**
   * Wraps the adapter that stores the tag list in one String column, encoding on write and
   * decoding on read.
   */
  class PageTagsAdapter(public val pageTagsAdapter: ColumnAdapter<List<String>, String>)
}
