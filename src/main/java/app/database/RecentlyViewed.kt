/*
 * Holds one recently viewed row: its own id, the screen it belongs to, and optional response data
 * and widget header values.
 */
package app.database

import app.event.ResponseDataEvent
import wrapper.ValueWrapper
import app.model4.WidgetHeader

data class RecentlyViewed(
  val _id: Long,
  val screen_id: Long,
  val data_: ResponseDataEvent?,
  val widget_header: ValueWrapper<WidgetHeader>?
) {
  override fun toString(): String = """
  |RecentlyViewedV4 [
  |  _id: $_id
  |  screen_id: $screen_id
  |  data_: $data_
  |  widget_header: $widget_header
  |]
  """.trimMargin()
}
