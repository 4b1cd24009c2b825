/*
 * Holds one stored auto-suggest query record as an immutable value; toString prints each column on
 * its own line, and nullable columns appear as null.
 */
package app.database

data class AutoSuggestQueryV4(
  val _id: Long,
  val search_query: String,
  val corrected_search_query: String?,
  val marketplace: String,
  val payload_id: String?,
  val time_stamp: Long,
  val isDirty: Long
) {
  override fun toString(): String = """
  |Auto_suggest_queryV4 [
  |  _id: $_id
  |  search_query: $search_query
  |  corrected_search_query: $corrected_search_query
  |  marketplace: $marketplace
  |  payload_id: $payload_id
  |  time_stamp: $time_stamp
  |  isDirty: $isDirty
  |]
  """.trimMargin()
}
