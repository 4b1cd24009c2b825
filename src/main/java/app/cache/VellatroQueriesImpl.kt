/*
 * Implements VellatroQueries over the shared SqlDriver; TransacterImpl supplies transactions and
 * the database argument is not kept.
 */
package app.cache

import app.database.VellatroQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class VellatroQueriesImpl(
  database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), VellatroQueries
