/*
 * Carries one cached widget row: the page URL and widget id are required, while the data id, TTL,
 * update time, data and type may be null.
 */
package app.database

data class WidgetRecord(
  val id: Long,
  val pageUrl: String,
  val widgetId: String,
  val widgetDataId: String?,
  val widgetTTL: Long?,
  val lastUpdatedTime: Long?,
  val widgetData: String?,
  val widgetType: String?
) {
  override fun toString(): String = """
  |ReactWidget [
  |  id: $id
  |  pageUrl: $pageUrl
  |  widgetId: $widgetId
  |  widgetDataId: $widgetDataId
  |  widgetTTL: $widgetTTL
  |  lastUpdatedTime: $lastUpdatedTime
  |  widgetData: $widgetData
  |  widgetType: $widgetType
  |]
  """.trimMargin()
}
