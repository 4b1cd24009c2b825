/*
 * Gives TransactionQueries callers transaction support over the shared SqlDriver, with no queries
 * of its own.
 */
package app.cache

import app.database.TransactionQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class ReactWidgetQueriesImpl2(database: AppDatabaseImpl, private val driver: SqlDriver) :
    TransacterImpl(driver), TransactionQueries
