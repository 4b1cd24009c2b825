/*
 * Inserts and reads links between widgets and shared data, keyed by the widget's Long id. A widget
 * must therefore be read back after it is inserted to learn that id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface WidgetToSharedDataQueries : Transacter {
  public fun insertWidgetToSharedData(widget_id: Long, shared_data_id: String)

  public fun <T : Any> readWidgetToSharedData(widgetId: Long, mapper: (
    widget_id: Long,
    shared_data_id: String,
  ) -> T): Query<T>

  public fun readWidgetToSharedData(widgetId: Long): Query<WidgetToSharedData>
}
