/*
 * Gives TransientStateTransacter callers transaction support over the shared SqlDriver, and
 * declares no queries of its own.
 */
package app.cache

import app.database.TransientStateTransacter
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class WidgetDataStoreQueriesImpl(database: AppDatabaseImpl, private val driver: SqlDriver) :
    TransacterImpl(driver), TransientStateTransacter
