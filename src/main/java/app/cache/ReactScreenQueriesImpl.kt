/*
 * Runs the SQL for the ReactScreen table through a SqlDriver. Two read queries map each cursor row
 * either into a caller-supplied mapper or into a ScreenRecord. Write methods insert, replace,
 * update, flag or delete rows, then call notifyQueries with the listener lists that should re-run.
 * Read queries register in the getScreenData or getScreenForPageUrl lists, and deletes also notify
 * the widget query lists held by database.reactWidgetQueries. The pageTags list is stored as a
 * string column and passes through database.reactScreenAdapter.pageTagsAdapter on every write and
 * read.
 */
package app.cache

import app.database.ScreenQueries
import app.database.ScreenRecord
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ReactScreenQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ScreenQueries {
  /**
   * Listener list for live getScreenData queries; every write method in this class includes it in
   * notifyQueries so those queries re-run.
   */
  internal val getScreenData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor indices follow the column order of SELECT *; id and pageUrl are read with !!, so a null
   * in either throws, and pageTags is decoded only when the stored text is non-null.
   */
  public override fun <T : Any> getScreenData(mapper: (
    id: Long,
    pageUrl: String,
    pageHash: String?,
    pageTTL: Long?,
    backTTL: Long?,
    hardTTL: Long?,
    lastUpdatedTime: Long?,
    pageNotChanged: Long?,
    pageTags: List<String>?,
    forceInvalidate: Long?,
    pageData: String?
  ) -> T): Query<T> = Query(1_723_874_792, getScreenData, driver, "ReactScreen.sq", "getScreenData", "SELECT * FROM ReactScreen") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8)?.let { database.reactScreenAdapter.pageTagsAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getString(10)
    )
  }

  /**
   * Passes every column, in order, straight into a ScreenRecord.
   */
  public override fun getScreenData(): Query<ScreenRecord> = getScreenData { id, pageUrl, pageHash,
      pageTTL, backTTL, hardTTL, lastUpdatedTime, pageNotChanged, pageTags, forceInvalidate,
      pageData ->
    ScreenRecord(
      id,
      pageUrl,
      pageHash,
      pageTTL,
      backTTL,
      hardTTL,
      lastUpdatedTime,
      pageNotChanged,
      pageTags,
      forceInvalidate,
      pageData
    )
  }

  /**
   * Sets forceInvalidate to 1 on all rows without removing data, then notifies both screen query
   * lists but no widget list.
   */
  public override fun invalidateScreenData(): Unit {
    driver.execute(362_261_141, """UPDATE ReactScreen SET forceInvalidate = 1""", 0)
    notifyQueries(362_261_141) { database.reactScreenQueries.getScreenForPageUrl +
        database.reactScreenQueries.getScreenData }
  }

  /**
   * Removes every row, then notifies both screen lists and all six widget query lists.
   */
  public override fun clearScreenData(): Unit {
    driver.execute(-1_902_748_385, """DELETE FROM ReactScreen""", 0)
    notifyQueries(-1_902_748_385) { database.reactScreenQueries.getScreenForPageUrl +
        database.reactWidgetQueries.readWidgetDataForScreen +
        database.reactWidgetQueries.getWidgetOfTypeAndMarketplace +
        database.reactWidgetQueries.readWidgetData +
        database.reactWidgetQueries.getWidgetsOfType +
        database.reactWidgetQueries.getWidgetOfTypeAndFlipkartMk +
        database.reactScreenQueries.getScreenData }
  }

  public override fun insertScreenData(
    pageUrl: String,
    pageHash: String?,
    pageTTL: Long?,
    backTTL: Long?,
    hardTTL: Long?,
    lastUpdatedTime: Long?,
    pageNotChanged: Long?,
    pageTags: List<String>?,
    forceInvalidate: Long?,
    pageData: String?
  ): Unit {
    // REPLACE INTO makes SQLite delete any row that clashes on a unique or primary key before
    // inserting; id is not bound, so the database assigns it, and the argument count 10 must match
    // the placeholders.
    driver.execute(-876_873_581, """REPLACE INTO ReactScreen (pageUrl, pageHash, pageTTL, backTTL, hardTTL, lastUpdatedTime, pageNotChanged, pageTags, forceInvalidate, pageData)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(1, pageUrl)
          bindString(2, pageHash)
          bindLong(3, pageTTL)
          bindLong(4, backTTL)
          bindLong(5, hardTTL)
          bindLong(6, lastUpdatedTime)
          bindLong(7, pageNotChanged)
          // A null tag list stays null in the column; otherwise the adapter's encoded string is
          // stored, and getScreenData decodes it back with the same adapter.
          bindString(8, pageTags?.let { database.reactScreenAdapter.pageTagsAdapter.encode(it) })
          bindLong(9, forceInvalidate)
          bindString(10, pageData)
        }
    notifyQueries(-876_873_581) { database.reactScreenQueries.getScreenForPageUrl +
        database.reactScreenQueries.getScreenData }
  }

  /**
   * Flags only rows whose pageUrl matches exactly; both screen lists are notified even when no row
   * matched.
   */
  public override fun invalidateScreenForPageUrl(pageUrl: String): Unit {
    driver.execute(1_381_372_418, """UPDATE ReactScreen SET forceInvalidate = 1 WHERE (pageUrl = ?)""", 1) {
          bindString(1, pageUrl)
        }
    notifyQueries(1_381_372_418) { database.reactScreenQueries.getScreenForPageUrl +
        database.reactScreenQueries.getScreenData }
  }

  /**
   * Deletes the matching rows and notifies the same lists as clearScreenData, whether or not any
   * row existed.
   */
  public override fun clearScreenForPageUrl(pageUrl: String): Unit {
    driver.execute(774_059_276, """DELETE FROM ReactScreen WHERE (pageUrl = ?)""", 1) {
          bindString(1, pageUrl)
        }
    notifyQueries(774_059_276) { database.reactScreenQueries.getScreenForPageUrl +
        database.reactWidgetQueries.readWidgetDataForScreen +
        database.reactWidgetQueries.getWidgetOfTypeAndMarketplace +
        database.reactWidgetQueries.readWidgetData +
        database.reactWidgetQueries.getWidgetsOfType +
        database.reactWidgetQueries.getWidgetOfTypeAndFlipkartMk +
        database.reactScreenQueries.getScreenData }
  }

  /**
   * Changes only pageData and lastUpdatedTime on matching rows; with no match, no row is created,
   * yet listeners are still notified.
   */
  public override fun updateScreenData(
    pageData: String?,
    lastUpdatedTime: Long?,
    pageUrl: String
  ): Unit {
    driver.execute(1_916_476_067, """UPDATE ReactScreen SET pageData = ?, lastUpdatedTime = ? WHERE (pageUrl = ?)""", 3) {
          bindString(1, pageData)
          bindLong(2, lastUpdatedTime)
          bindString(3, pageUrl)
        }
    notifyQueries(1_916_476_067) { database.reactScreenQueries.getScreenForPageUrl +
        database.reactScreenQueries.getScreenData }
  }

  /**
   * Uses the same column mapping as getScreenData, but through ScreenForPageUrlQuery, so the
   * pageUrl filter is bound again on each execution.
   */
  override fun <T : Any> getScreenForPageUrl(pageUrl: String, mapper: (
    id: Long,
    pageUrl: String,
    pageHash: String?,
    pageTTL: Long?,
    backTTL: Long?,
    hardTTL: Long?,
    lastUpdatedTime: Long?,
    pageNotChanged: Long?,
    pageTags: List<String>?,
    forceInvalidate: Long?,
    pageData: String?
  ) -> T): Query<T> = ScreenForPageUrlQuery(pageUrl) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8)?.let { database.reactScreenAdapter.pageTagsAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getString(10)
    )
  }

  /**
   * pageUrl_ keeps the lambda parameter from shadowing the method's pageUrl argument.
   */
  override fun getScreenForPageUrl(pageUrl: String): Query<ScreenRecord> = getScreenForPageUrl(pageUrl) { id, pageUrl_, pageHash, pageTTL, backTTL, hardTTL, lastUpdatedTime, pageNotChanged, pageTags, forceInvalidate, pageData ->
    ScreenRecord(
      id,
      pageUrl_,
      pageHash,
      pageTTL,
      backTTL,
      hardTTL,
      lastUpdatedTime,
      pageNotChanged,
      pageTags,
      forceInvalidate,
      pageData
    )
  }

  /**
   * Keeps pageUrl so that a re-run triggered by notifyQueries reads the same row, and registers
   * with the getScreenForPageUrl listener list.
   */
  private inner class ScreenForPageUrlQuery<out T : Any>(
    public val pageUrl: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getScreenForPageUrl, mapper) {
    /**
     * Each call opens a new cursor with pageUrl bound at index 1.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-2_144_756_971, """SELECT * FROM ReactScreen WHERE (pageUrl = ?)""", 1) {
          bindString(1, pageUrl)
        }

    override fun toString(): String = "ReactScreen.sq:getScreenForPageUrl"
  }

  /**
   * Declared after the inner class, but set during construction, so it is ready before any
   * ScreenForPageUrlQuery can be created.
   */
  internal val getScreenForPageUrl: MutableList<Query<*>> = copyOnWriteList()
}
