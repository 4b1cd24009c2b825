/*
 * Implements BottomNavigationQueries on the shared SqlDriver; TransacterImpl provides transactions
 * and the database argument is not stored.
 */
package app.cache

import app.database.BottomNavigationQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class BottomNavigationQueriesImpl(
  database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BottomNavigationQueries
