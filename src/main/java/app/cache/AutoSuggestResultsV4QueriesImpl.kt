/*
 * Implements SharedDataDatabase over the shared SqlDriver with TransacterImpl transactions; the
 * database argument is received but not kept.
 */
package app.cache

import app.database.SharedDataDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class AutoSuggestResultsV4QueriesImpl(
  database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SharedDataDatabase
