/*
 * Implements BrowseHistoryQueries on the shared SqlDriver, with TransacterImpl transactions and no
 * stored reference to the database.
 */
package app.cache

import app.database.BrowseHistoryQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class BrowseHistoryQueriesImpl(
  database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BrowseHistoryQueries
