/*
 * Implements CacheDatabase over the shared SqlDriver, takes transactions from TransacterImpl, and
 * does not store the database argument.
 */
package app.cache

import app.database.CacheDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class AutoSuggestQueryV4QueriesImpl(
  database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CacheDatabase
