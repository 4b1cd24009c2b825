/*
 * Links one widget's Long id to a shared data String id.
 */
package app.database

data class WidgetToSharedData(
  val widgetId: Long,
  val sharedDataId: String
) {
  override fun toString(): String = """
  |ReactWidgetToSharedData [
  |  widgetId: $widgetId
  |  sharedDataId: $sharedDataId
  |]
  """.trimMargin()
}
