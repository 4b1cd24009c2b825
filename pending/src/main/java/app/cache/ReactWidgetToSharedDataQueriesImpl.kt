package app.cache

import app.database.WidgetToSharedDataQueries as ReactWidgetToSharedDataQueries
import app.database.WidgetToSharedData
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ReactWidgetToSharedDataQueriesImpl(private val database: AppDatabaseImpl,
    private val driver: SqlDriver) : TransacterImpl(driver), ReactWidgetToSharedDataQueries {
  /**
   * Live queries from readWidgetToSharedData register here; copy-on-write lets notifications
   * iterate while queries are added or removed.
   */
  internal val readWidgetToSharedData: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> readWidgetToSharedData(widgetId: Long,
      mapper: (Long, String) -> T): Query<T> {
    return ReadWidgetToSharedDataQuery(widgetId) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!
      )
    }
  }

  override fun readWidgetToSharedData(widgetId: Long): Query<WidgetToSharedData> =
      readWidgetToSharedData(widgetId) { widgetId_, sharedDataId ->
    WidgetToSharedData(
      widgetId_,
      sharedDataId
    )
  }

  override fun insertWidgetToSharedData(widgetId: Long, sharedDataId: String) {
    // REPLACE removes a row clashing on a unique key before inserting, so repeating a mapping does
    // not fail.
    driver.execute(-574919475,
        """REPLACE INTO ReactWidgetToSharedData (widgetId, sharedDataId) VALUES (?, ?)""", 2) {
      bindLong(1, widgetId)
      bindString(2, sharedDataId)
    }
    // Screen reads join through this table, so they are refreshed as well.
    notifyQueries(-574919475, { database.reactWidgetToSharedDataQueries.readWidgetToSharedData +
        database.sharedDataQueries.readSharedDataForScreen })
  }

  private inner class ReadWidgetToSharedDataQuery<out T : Any>(
    val widgetId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(readWidgetToSharedData, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-428867606,
        """SELECT * FROM ReactWidgetToSharedData WHERE (widgetId = ?)""", 1) {
      bindLong(1, widgetId)
    }

    override fun toString(): String = "ReactWidgetToSharedData.sq:readWidgetToSharedData"
  }
}
