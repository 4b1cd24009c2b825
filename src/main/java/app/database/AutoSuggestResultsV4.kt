/*
 * Holds one stored auto-suggest result row, where data_ is a Widget read through a column adapter
 * and the other columns are plain strings and numbers. toString lists every field under the
 * Auto_suggest_resultsV4 label.
 */
package app.database

import app.model8.Widget
import com.squareup.sqldelight.ColumnAdapter

data class AutoSuggestResultsV4(
    val _id: Long,
    val query_id: String,
    val type: Long,
    val view_order: Long,
    val widget_type: String,
    val data_: Widget?,
    val marketplace: String,
    val title_hashcode: Long?,
    val last_browsed_time_stamp: Long?,
    val payload_id: String?,
    val request_id: String?
) {
  /**
   * Wraps the adapter that converts data_ between a Widget and its stored string form.
   */
  class AutoSuggestResultsV4DataAdapter(val data_Adapter: ColumnAdapter<Widget, String>)
  override fun toString(): String = """
  |Auto_suggest_resultsV4 [
  |  _id: $_id
  |  query_id: $query_id
  |  type: $type
  |  view_order: $view_order
  |  widget_type: $widget_type
  |  data_: $data_
  |  marketplace: $marketplace
  |  title_hashcode: $title_hashcode
  |  last_browsed_time_stamp: $last_browsed_time_stamp
  |  payload_id: $payload_id
  |  request_id: $request_id
  |]
  """.trimMargin()
}
