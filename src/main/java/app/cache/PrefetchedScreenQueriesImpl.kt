/*
 * Keeps one cached page response per pageUrl in the PrefetchedScreen table through a SqlDriver.
 * Reads are built as PageResponseQuery objects whose listeners sit in the shared getPageResponse
 * list. Insert and clear run their SQL, then notify that list so live queries re-run. The table
 * must exist first, which createPrefetchTableIfNotExists ensures.
 */
package app.cache

import app.database.PrefetchedScreen
import app.database.PrefetchedScreenQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PrefetchedScreenQueriesImpl(
    private val database: AppDatabaseImpl,
    private val driver: SqlDriver,
) : TransacterImpl(driver), PrefetchedScreenQueries {

    /**
     * Columns are read by position, matching the SELECT * order of the table definition; pageUrl
     * is forced non-null because its column is NOT NULL.
     */
    override fun <T : Any> getPageResponse(
        pageUrl: String,
        mapper: (pageUrl: String, pageTTL: Long?, lastUpdatedTime: Long?, pageResponse: String?) -> T,
    ): Query<T> = PageResponseQuery(pageUrl) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getLong(1),
            cursor.getLong(2),
            cursor.getString(3),
        )
    }

    override fun getPageResponse(pageUrl: String): Query<PrefetchedScreen> = getPageResponse(pageUrl) { pageUrl_, pageTTL, lastUpdatedTime, pageResponse ->
        PrefetchedScreen(pageUrl_, pageTTL, lastUpdatedTime, pageResponse)
    }

    override fun insertPageResponse(
        pageUrl: String,
        pageTtl: Long?,
        lastUpdatedTime: Long?,
        pageResponse: String?,
    ) {
        // REPLACE removes any row with the same pageUrl primary key before inserting, so repeated
        // inserts keep one row per URL.
        driver.execute(938836142, """
        |REPLACE INTO PrefetchedScreen (pageUrl, pageTTL, lastUpdatedTime, pageResponse) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
            // Bind positions are 1-based and follow the column order in the VALUES list.
            bindString(1, pageUrl)
            bindLong(2, pageTtl)
            bindLong(3, lastUpdatedTime)
            bindString(4, pageResponse)
        }
        // Notifying after the write lets queries listening through getPageResponse reload the new
        // row.
        notifyQueries(938836142, { database.prefetchedScreenQueries.getPageResponse })
    }

    override fun clearPageResponse(pageUrl: String) {
        // A pageUrl with no row deletes nothing, yet listeners are still notified.
        driver.execute(-225673512, """DELETE FROM PrefetchedScreen WHERE (pageUrl = ?)""", 1) {
            bindString(1, pageUrl)
        }
        notifyQueries(-225673512, { database.prefetchedScreenQueries.getPageResponse })
    }

    override fun createPrefetchTableIfNotExists() {
        driver.execute(1842051292, """
        |CREATE TABLE IF NOT EXISTS PrefetchedScreen (
        |    pageUrl TEXT NOT NULL PRIMARY KEY,
        |    pageTTL INTEGER,
        |    lastUpdatedTime INTEGER,
        |    pageResponse TEXT
        |)
        """.trimMargin(), 0)
    }

    private inner class PageResponseQuery<out T : Any>(
        val pageUrl: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(getPageResponse, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(-1023093471, """SELECT * FROM PrefetchedScreen WHERE (pageUrl = ?)""", 1) {
            bindString(1, pageUrl)
        }

        override fun toString(): String = "PrefetchedScreen.sq:getPageResponse"
    }

    // Live getPageResponse queries, notified whenever PrefetchedScreen rows change.
    internal val getPageResponse: MutableList<Query<*>> = copyOnWriteList()
}
