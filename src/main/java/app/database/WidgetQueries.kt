/*
 * Declares the widget cache operations, delete, read, update and insert, over rows shaped like
 * WidgetRecord and keyed by page URL, widget id or type. Every read comes as a pair: a generic
 * overload whose mapper gets raw column values, and one that returns WidgetRecord. Each read
 * returns a Query that runs when executed. Extending Transacter lets a page's deletes and
 * reinserts run in one transaction.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface WidgetQueries : Transacter {
  public fun deleteWidgetsForPage(pageUrl: String)

  public fun deleteWidgetData(pageUrl: String, widgetId: String)

  /**
   * The mapper parameters follow WidgetRecord's field order, and only id, page_url and widget_id
   * are non-null.
   */
  public fun <T : Any> readWidgetData(
    pageUrl: String,
    widgetId: String,
    mapper: (
      id: Long,
      page_url: String,
      widget_id: String,
      widget_data_id: String?,
      widget_ttl: Long?,
      last_updated_time: Long?,
      widget_data: String?,
      widget_type: String?,
    ) -> T,
  ): Query<T>

  public fun readWidgetData(pageUrl: String, widgetId: String): Query<WidgetRecord>

  public fun <T : Any> readWidgetDataForScreen(pageUrl: String, mapper: (
    id: Long,
    page_url: String,
    widget_id: String,
    widget_data_id: String?,
    widget_ttl: Long?,
    last_updated_time: Long?,
    widget_data: String?,
    widget_type: String?,
  ) -> T): Query<T>

  public fun readWidgetDataForScreen(pageUrl: String): Query<WidgetRecord>

  /**
   * Takes only a widget type, with no page URL, unlike the other reads.
   */
  public fun <T : Any> getWidgetsOfType(widgetType: String, mapper: (
    id: Long,
    page_url: String,
    widget_id: String,
    widget_data_id: String?,
    widget_ttl: Long?,
    last_updated_time: Long?,
    widget_data: String?,
    widget_type: String?,
  ) -> T): Query<T>

  public fun getWidgetsOfType(widgetType: String): Query<WidgetRecord>

  public fun <T : Any> getWidgetOfTypeAndMarketplace(
    pageUrl: String,
    widgetType: String,
    mapper: (
      id: Long,
      page_url: String,
      widget_id: String,
      widget_data_id: String?,
      widget_ttl: Long?,
      last_updated_time: Long?,
      widget_data: String?,
      widget_type: String?,
    ) -> T,
  ): Query<T>

  public fun getWidgetOfTypeAndMarketplace(pageUrl: String, widgetType: String): Query<WidgetRecord>

  /**
   * Narrows by page URL, type and widget id together, one more key than
   * getWidgetOfTypeAndMarketplace.
   */
  public fun <T : Any> getWidgetOfTypeAndFlipkartMk(
    pageUrl: String,
    widgetType: String,
    widgetId: String,
    mapper: (
      id: Long,
      page_url: String,
      widget_id: String,
      widget_data_id: String?,
      widget_ttl: Long?,
      last_updated_time: Long?,
      widget_data: String?,
      widget_type: String?,
    ) -> T,
  ): Query<T>

  public fun getWidgetOfTypeAndFlipkartMk(
    pageUrl: String,
    widgetType: String,
    widgetId: String,
  ): Query<WidgetRecord>

  /**
   * Changes only widget data and last updated time, while page_url and widget_id, passed last,
   * pick the row.
   */
  public fun updateWidgetData(
    widget_data: String?,
    last_updated_time: Long?,
    page_url: String,
    widget_id: String,
  )

  /**
   * Takes no id and returns nothing, so the Long id that WidgetToSharedDataQueries needs must be
   * read back afterwards.
   */
  public fun insertWidgetData(
    pageUrl: String,
    widgetId: String,
    widgetDataId: String?,
    widgetTtl: Long?,
    lastUpdatedTime: Long?,
    widgetData: String?,
    widgetType: String?,
  )
}
