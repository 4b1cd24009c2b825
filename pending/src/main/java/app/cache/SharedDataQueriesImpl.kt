package app.cache

import app.database.SharedData
import app.database.SharedDataQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SharedDataQueriesImpl(private val database: AppDatabaseImpl,
    private val driver: SqlDriver) : TransacterImpl(driver), SharedDataQueries {
  /**
   * Insert and cleanup notify both lists, since either change can alter either result.
   */
  internal val readSharedData: MutableList<Query<*>> = copyOnWriteList()

  internal val readSharedDataForScreen: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> readSharedData(_id: String, mapper: (String, String, String, String) ->
      T): Query<T> {
    // Four columns are read by position in the table's own order; any NULL throws.
    return ReadSharedDataQuery(_id) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!
      )
    }
  }

  override fun readSharedData(_id: String): Query<SharedData> = readSharedData(_id) { _id_,
      namespace, data_id, data_ ->
    SharedData(
      _id_,
      namespace,
      data_id,
      data_
    )
  }

  override fun <T : Any> readSharedDataForScreen(pageUrl: String, mapper: (String, String, String,
      String) -> T): Query<T> {
    return ReadSharedDataForScreenQuery(pageUrl) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!
      )
    }
  }

  override fun readSharedDataForScreen(pageUrl: String): Query<SharedData> =
      readSharedDataForScreen(pageUrl) { _id, namespace, data_id, data_ ->
    SharedData(
      _id,
      namespace,
      data_id,
      data_
    )
  }

  override fun insertSharedData(
    _id: String,
    namespace: String,
    data_id: String,
    data_: String
  ) {
    // With no column list, the four values bind in table column order, and REPLACE overwrites a
    // row clashing on a unique key.
    driver.execute(-946318854,
        """REPLACE INTO shared_data VALUES(?, ?, ?, ?)""", 4) {
      bindString(1, _id)
      bindString(2, namespace)
      bindString(3, data_id)
      bindString(4, data_)
    }
    notifyQueries(-946318854, { database.sharedDataQueries.readSharedDataForScreen +
        database.sharedDataQueries.readSharedData })
  }

  // Deletes shared data rows that no widget mapping refers to any more.
  override fun clearObsoleteSharedData() {
    // A row is kept if either mapping table names it. If a subquery yields NULL, NOT IN is never
    // true and nothing is deleted.
    driver.execute(-734795677, """DELETE FROM shared_data WHERE shared_data._id NOT IN ( SELECT sharedDataId FROM ReactWidgetToSharedData UNION SELECT shared_data_id FROM widget_to_shared_data)""",
        0)
    notifyQueries(-734795677, { database.sharedDataQueries.readSharedDataForScreen +
        database.sharedDataQueries.readSharedData })
  }

  private inner class ReadSharedDataQuery<out T : Any>(
    val _id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(readSharedData, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(2080390423,
        """SELECT * FROM shared_data WHERE (_id = ?)""", 1) {
      bindString(1, _id)
    }

    override fun toString(): String = "SharedData.sq:readSharedData"
  }

  private inner class ReadSharedDataForScreenQuery<out T : Any>(
    val pageUrl: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(readSharedDataForScreen, mapper) {
    /**
     * This goes from the page to its widget ids, then to their mapped shared ids, then to the
     * rows. Two widgets on the page both mapped to "a" still return row "a" once.
     */
    override fun execute(): SqlCursor = driver.executeQuery(766995262,
        """SELECT * FROM shared_data AS sharedData WHERE sharedData._id IN
        |(SELECT DISTINCT sharedDataMapping.sharedDataId FROM ReactWidgetToSharedData AS sharedDataMapping WHERE sharedDataMapping.widgetId IN
        |(SELECT reactWidget.id FROM ReactWidget AS reactWidget WHERE reactWidget.pageUrl = ? ))""".trimMargin(),
        1) {
      bindString(1, pageUrl)
    }

    override fun toString(): String = "SharedData.sq:readSharedDataForScreen"
  }
}
