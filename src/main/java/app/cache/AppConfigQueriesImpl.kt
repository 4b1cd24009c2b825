/*
 * Implements AppConfigDatabase on the shared SqlDriver, takes its transaction handling from
 * TransacterImpl, and does not keep the database argument.
 */
package app.cache

import app.database.AppConfigDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class AppConfigQueriesImpl(
  database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AppConfigDatabase
