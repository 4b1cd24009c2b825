package app.cache

import app.database.TransientStateTransacter
import com.squareup.sqldelight.TransacterImpl
import shopsy.fragments.factory.SqlDriver

/**
 * Gives only TransacterImpl's transaction methods over driver; declares no queries itself.
 */
internal class WidgetDataStoreQueriesImpl(database: AppDatabaseImpl, private val driver: SqlDriver) :
    TransacterImpl(driver), TransientStateTransacter
