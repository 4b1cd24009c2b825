/*
 * Gives SharedDataTransacter callers transaction support over the shared SqlDriver, and declares
 * no queries of its own.
 */
package app.cache

import app.database.SharedDataTransacter
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class SharedDataStoreQueriesImpl(database: AppDatabaseImpl, private val driver: SqlDriver) :
    TransacterImpl(driver), SharedDataTransacter
