package app.cache

import app.database.WidgetDetailsDatabase
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl

/**
 * Declares no queries of its own and only supplies transactions over the driver.
 */
internal class DefaultWidgetQueries(
  database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), WidgetDetailsDatabase
