/*
 * Implements BottomBarQueries over the shared SqlDriver, inheriting transaction support from
 * TransacterImpl without keeping the database.
 */
package app.cache

import app.database.BottomBarQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class BottomBarQueriesImpl(
  database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BottomBarQueries
