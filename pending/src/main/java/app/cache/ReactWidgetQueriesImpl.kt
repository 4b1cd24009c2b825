package app.cache

import app.database.WidgetRecord as ReactWidget
import app.database.WidgetQueries as ReactWidgetQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.`internal`.copyOnWriteList

/**
 * Reads return Query objects that re-run on notification. Writes run on the driver and then notify
 * the affected queries across the database.
 */
internal class ReactWidgetQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ReactWidgetQueries {
  /**
   * Each list holds the live queries created by one select method, and notifyQueries walks these
   * lists. Copy-on-write lets listeners be added or removed while a notification is iterating.
   */
  internal val readWidgetData: MutableList<Query<*>> = copyOnWriteList()

  internal val readWidgetDataForScreen: MutableList<Query<*>> = copyOnWriteList()

  internal val getWidgetsOfType: MutableList<Query<*>> = copyOnWriteList()

  internal val getWidgetOfTypeAndMarketplace: MutableList<Query<*>> = copyOnWriteList()

  internal val getWidgetOfTypeAndFlipkartMk: MutableList<Query<*>> = copyOnWriteList()

  override fun insertWidgetData(
    pageUrl: String,
    widgetId: String,
    widgetDataId: String?,
    widgetTTL: Long?,
    lastUpdatedTime: Long?,
    widgetData: String?,
    widgetType: String?
  ) {
    // REPLACE removes any existing row that conflicts on a unique key and then inserts, so a
    // rewritten widget can get a new id. The id column is never bound here and is left to the
    // database.
    driver.execute(179774531, "REPLACE INTO ReactWidget (pageUrl, widgetId, widgetDataId, widgetTTL, lastUpdatedTime, widgetData, widgetType) VALUES (?, ?, ?, ?, ?, ?, ?)", 7) {
      bindString(1, pageUrl)
      bindString(2, widgetId)
      bindString(3, widgetDataId)
      bindLong(4, widgetTTL)
      bindLong(5, lastUpdatedTime)
      bindString(6, widgetData)
      bindString(7, widgetType)
    }
    // Only listeners on the queries listed here are told to re-query after the write. A query that
    // reads ReactWidget but is left out of this list will keep showing stale rows.
    notifyQueries(179774531) {
      database.reactWidgetQueries.readWidgetDataForScreen +
          database.reactWidgetQueries.getWidgetOfTypeAndMarketplace +
          database.reactWidgetQueries.readWidgetData +
          database.reactWidgetQueries.getWidgetsOfType +
          database.sharedDataQueries.readSharedDataForScreen +
          database.reactWidgetQueries.getWidgetOfTypeAndFlipkartMk
    }
  }

  /**
   * Cursor indexes 0 to 7 follow the column order of SELECT * on ReactWidget. A NULL in id,
   * pageUrl or widgetId throws NullPointerException from the !! calls.
   */
  override fun <T : Any> readWidgetData(pageUrl: String, widgetId: String, mapper: (
    id: Long,
    pageUrl: String,
    widgetId: String,
    widgetDataId: String?,
    widgetTTL: Long?,
    lastUpdatedTime: Long?,
    widgetData: String?,
    widgetType: String?
  ) -> T): Query<T> = ReadWidgetDataQuery(pageUrl, widgetId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  override fun readWidgetData(pageUrl: String, widgetId: String): Query<ReactWidget> = readWidgetData(pageUrl, widgetId) { id, pageUrl_, widgetId_, widgetDataId, widgetTTL, lastUpdatedTime, widgetData, widgetType ->
    ReactWidget(
      id,
      pageUrl_,
      widgetId_,
      widgetDataId,
      widgetTTL,
      lastUpdatedTime,
      widgetData,
      widgetType
    )
  }

  override fun <T : Any> readWidgetDataForScreen(pageUrl: String, mapper: (
    id: Long,
    pageUrl: String,
    widgetId: String,
    widgetDataId: String?,
    widgetTTL: Long?,
    lastUpdatedTime: Long?,
    widgetData: String?,
    widgetType: String?
  ) -> T): Query<T> = ReadWidgetDataForScreenQuery(pageUrl) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  override fun readWidgetDataForScreen(pageUrl: String): Query<ReactWidget> = readWidgetDataForScreen(pageUrl) { id, pageUrl_, widgetId, widgetDataId, widgetTTL, lastUpdatedTime, widgetData, widgetType ->
    ReactWidget(
      id,
      pageUrl_,
      widgetId,
      widgetDataId,
      widgetTTL,
      lastUpdatedTime,
      widgetData,
      widgetType
    )
  }

  /**
   * If no row has this pageUrl and widgetId, nothing is written and nothing is inserted, but
   * listeners are still notified.
   */
  override fun updateWidgetData(
    widgetData: String?,
    lastUpdatedTime: Long?,
    pageUrl: String,
    widgetId: String
  ) {
    driver.execute(-1321843117, "UPDATE ReactWidget SET widgetData = ?, lastUpdatedTime = ? WHERE (pageUrl = ? AND widgetId = ?)", 4) {
      bindString(1, widgetData)
      bindLong(2, lastUpdatedTime)
      bindString(3, pageUrl)
      bindString(4, widgetId)
    }
    notifyQueries(-1321843117) {
      database.reactWidgetQueries.readWidgetDataForScreen +
          database.reactWidgetQueries.getWidgetOfTypeAndMarketplace +
          database.reactWidgetQueries.readWidgetData +
          database.reactWidgetQueries.getWidgetsOfType +
          database.sharedDataQueries.readSharedDataForScreen +
          database.reactWidgetQueries.getWidgetOfTypeAndFlipkartMk
    }
  }

  override fun deleteWidgetData(pageUrl: String, widgetId: String) {
    // The row is removed only when both pageUrl and widgetId match. Deleting a missing row is a
    // no-op, but listeners are still notified.
    driver.execute(-1559011147, "DELETE FROM ReactWidget WHERE (pageUrl = ?  AND widgetId = ?)", 2) {
      bindString(1, pageUrl)
      bindString(2, widgetId)
    }
    notifyQueries(-1559011147) {
      // Unlike insert and update, deletes also notify readWidgetToSharedData, so listeners on that
      // query re-query when a widget is removed.
      database.reactWidgetQueries.readWidgetDataForScreen +
          database.reactWidgetQueries.getWidgetOfTypeAndMarketplace +
          database.reactWidgetToSharedDataQueries.readWidgetToSharedData +
          database.reactWidgetQueries.readWidgetData +
          database.reactWidgetQueries.getWidgetsOfType +
          database.sharedDataQueries.readSharedDataForScreen +
          database.reactWidgetQueries.getWidgetOfTypeAndFlipkartMk
    }
  }

  override fun deleteWidgetsForPage(pageUrl: String) {
    // This removes every widget stored for the page. An unknown pageUrl deletes nothing.
    driver.execute(-1426708880, "DELETE FROM ReactWidget WHERE (pageUrl = ?)", 1) {
      bindString(1, pageUrl)
    }
    notifyQueries(-1426708880) {
      database.reactWidgetQueries.readWidgetDataForScreen +
          database.reactWidgetQueries.getWidgetOfTypeAndMarketplace +
          database.reactWidgetToSharedDataQueries.readWidgetToSharedData +
          database.reactWidgetQueries.readWidgetData +
          database.reactWidgetQueries.getWidgetsOfType +
          database.sharedDataQueries.readSharedDataForScreen +
          database.reactWidgetQueries.getWidgetOfTypeAndFlipkartMk
    }
  }

  override fun <T : Any> getWidgetOfTypeAndMarketplace(
    widgetType: String,
    marketplacePattern: String,
    mapper: (
      id: Long,
      pageUrl: String,
      widgetId: String,
      widgetDataId: String?,
      widgetTTL: Long?,
      lastUpdatedTime: Long?,
      widgetData: String?,
      widgetType: String?
    ) -> T
  ): Query<T> = WidgetOfTypeAndMarketplaceQuery(widgetType, marketplacePattern) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  override fun getWidgetOfTypeAndMarketplace(widgetType: String, marketplacePattern: String):
      Query<ReactWidget> = getWidgetOfTypeAndMarketplace(widgetType, marketplacePattern) { id,
      pageUrl, widgetId, widgetDataId, widgetTTL, lastUpdatedTime, widgetData, widgetType_ ->
    ReactWidget(
      id,
      pageUrl,
      widgetId,
      widgetDataId,
      widgetTTL,
      lastUpdatedTime,
      widgetData,
      widgetType_
    )
  }

  override fun <T : Any> getWidgetsOfType(widgetType: String, mapper: (
    id: Long,
    pageUrl: String,
    widgetId: String,
    widgetDataId: String?,
    widgetTTL: Long?,
    lastUpdatedTime: Long?,
    widgetData: String?,
    widgetType: String?
  ) -> T): Query<T> = WidgetsOfTypeQuery(widgetType) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  override fun getWidgetsOfType(widgetType: String): Query<ReactWidget> = getWidgetsOfType(widgetType) { id, pageUrl, widgetId, widgetDataId, widgetTTL, lastUpdatedTime, widgetData, widgetType_ ->
    ReactWidget(
      id,
      pageUrl,
      widgetId,
      widgetDataId,
      widgetTTL,
      lastUpdatedTime,
      widgetData,
      widgetType_
    )
  }

  override fun <T : Any> getWidgetOfTypeAndFlipkartMk(
    widgetType: String,
    marketplacePattern: String,
    antiMarketplacePattern: String,
    mapper: (
      id: Long,
      pageUrl: String,
      widgetId: String,
      widgetDataId: String?,
      widgetTTL: Long?,
      lastUpdatedTime: Long?,
      widgetData: String?,
      widgetType: String?
    ) -> T
  ): Query<T> = WidgetOfTypeAndFlipkartMkQuery(widgetType, marketplacePattern,
      antiMarketplacePattern) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  override fun getWidgetOfTypeAndFlipkartMk(
    widgetType: String,
    marketplacePattern: String,
    antiMarketplacePattern: String
  ): Query<ReactWidget> = getWidgetOfTypeAndFlipkartMk(widgetType, marketplacePattern,
      antiMarketplacePattern) { id, pageUrl, widgetId, widgetDataId, widgetTTL, lastUpdatedTime,
      widgetData, widgetType_ ->
    ReactWidget(
      id,
      pageUrl,
      widgetId,
      widgetDataId,
      widgetTTL,
      lastUpdatedTime,
      widgetData,
      widgetType_
    )
  }

  /**
   * This is an inner class so it can reach the outer driver and register in that instance's
   * readWidgetData list.
   */
  private inner class ReadWidgetDataQuery<out T : Any>(
    public val pageUrl: String,
    public val widgetId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(readWidgetData, mapper) {
    /**
     * Bind indexes are 1-based and must match the order of the ? placeholders.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-13827616, "SELECT * FROM ReactWidget WHERE (pageUrl = ? AND widgetId = ?)", 2) {
      bindString(1, pageUrl)
      bindString(2, widgetId)
    }

    /**
     * This label only identifies the query in logs and debugging output.
     */
    override fun toString(): String = "ReactWidget.sq:readWidgetData"
  }

  private inner class ReadWidgetDataForScreenQuery<out T : Any>(
    public val pageUrl: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(readWidgetDataForScreen, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-2075068267, "SELECT * FROM ReactWidget WHERE (pageUrl = ?)", 1) {
      bindString(1, pageUrl)
    }

    override fun toString(): String = "ReactWidget.sq:readWidgetDataForScreen"
  }

  /**
   * widgetType may be null, and the generated SQL handles that case below.
   */
  private inner class WidgetsOfTypeQuery<out T : Any>(
    public val widgetType: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getWidgetsOfType, mapper) {
    // A null widget type has to be matched with IS, since "= NULL" never matches
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT * FROM ReactWidget WHERE (widgetType ${if (widgetType == null) "IS" else "="} ?)", 1) {
      bindString(1, widgetType)
    }

    override fun toString(): String = "ReactWidget.sq:getWidgetsOfType"
  }

  private inner class WidgetOfTypeAndMarketplaceQuery<out T : Any>(
    public val widgetType: String?,
    public val marketplacePattern: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getWidgetOfTypeAndMarketplace, mapper) {
    /**
     * The SQL text changes with whether widgetType is null (IS or =), so no fixed statement
     * identifier is passed and one cached statement cannot serve both forms.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT * FROM ReactWidget WHERE (widgetType ${if (widgetType == null) "IS" else "="} ? AND pageUrl LIKE ?)", 2) {
      bindString(1, widgetType)
      bindString(2, marketplacePattern)
    }

    override fun toString(): String = "ReactWidget.sq:getWidgetOfTypeAndMarketplace"
  }

  private inner class WidgetOfTypeAndFlipkartMkQuery<out T : Any>(
    public val widgetType: String?,
    public val marketplacePattern: String,
    public val antiMarketplacePattern: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getWidgetOfTypeAndFlipkartMk, mapper) {
    /**
     * A row is returned when its widgetType matches and its pageUrl either matches
     * marketplacePattern or fails to match antiMarketplacePattern. If both patterns are the same,
     * every row of that type with a non-null pageUrl is returned.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT * FROM ReactWidget WHERE (widgetType ${if (widgetType == null) "IS" else "="} ? AND (pageUrl LIKE ? OR pageUrl NOT LIKE ?))", 3) {
      bindString(1, widgetType)
      bindString(2, marketplacePattern)
      bindString(3, antiMarketplacePattern)
    }

    override fun toString(): String = "ReactWidget.sq:getWidgetOfTypeAndFlipkartMk"
  }
}
