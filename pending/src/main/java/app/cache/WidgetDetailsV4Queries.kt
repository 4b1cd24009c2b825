package app.cache

import app.database.RecentlyViewed
import app.database.TransientData
import app.database.ViewDataQueries
import app.event.ResponseDataEvent
import app.model3.WidgetComponent
import com.squareup.sqldelight.db.SqlDriver
import app.model4.WidgetHeader
import com.squareup.sqldelight.internal.copyOnWriteList
import wrapper.ValueWrapper
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl

internal class WidgetDetailsV4Queries(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ViewDataQueries {
  /**
   * Each list holds the live queries of one statement and is passed to its Query, so they can be
   * notified when the table changes.
   */
  internal val recentlyViewedV4: MutableList<Query<*>> = copyOnWriteList()

  internal val transientData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position in SELECT order. A null _id or screen_id throws through !!. The
   * data and widget_header columns are decoded through the store's adapters only when present, and
   * a null column stays null.
   */
  override fun <T : Any> recentlyViewedV4(mapper: (
    _id: Long,
    screen_id: Long,
    data: ResponseDataEvent,
    widget_header: ValueWrapper<WidgetHeader>?
  ) -> T): Query<T> = Query(529353103, recentlyViewedV4, driver, "WidgetV4.sq", "recentlyViewedV4",
      "SELECT _id, screen_id, data, widget_header FROM widget_details_v4") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      database.widget_details_v4Adapter.data_Adapter.decode(cursor.getString(2)!!),
      cursor.getString(3)?.let { database.widget_details_v4Adapter.widget_headerAdapter.decode(it) }
    )
  }

  /**
   * All three columns may be null, and a null column skips its adapter.
   */
  override fun <T : Any> transientData(mapper: (
    data: ResponseDataEvent?,
    transient_state: WidgetComponent?,
    widget_tracking: HashMap<String, String>?
  ) -> T): Query<T> = Query(1852334799, transientData, driver, "WidgetV4.sq", "transientData",
      "SELECT data, transient_state, widget_tracking FROM widget_details_v4") { cursor ->
    mapper(
      cursor.getString(0)?.let { database.widget_details_v4Adapter.data_Adapter.decode(it) },
      cursor.getString(1)?.let { database.widget_details_v4Adapter.transient_stateAdapter.decode(it) },
      cursor.getString(2)?.let { database.widget_details_v4Adapter.widget_trackingAdapter.decode(it) }
    )
  }

  /**
   * Default mapper that turns each row into a RecentlyViewed.
   */
  override fun recentlyViewedV4(): Query<RecentlyViewed> = recentlyViewedV4 { _id, screen_id,
      data, widget_header ->
    RecentlyViewed(
      _id, screen_id, data, widget_header)
  }

  override fun transientData(): Query<TransientData> = transientData { data, transient_state,
      widget_tracking ->
    TransientData(
      data, transient_state, widget_tracking)
  }
}
