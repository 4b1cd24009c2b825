package app.galdedor.db

import app.crash.CrashLogger
import app.database.AppDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import database.DatabaseFactory
import kotlin.reflect.KProperty

/**
 * A delegate that provides access to the AppDatabase for an open helper.
 * Re-opens the database if its handle was found closed.
 * Can optionally be given a database that is returned instead.
 */
class DatabaseDelegate(private val host: SupportSQLiteOpenHelper?, private val cachedDatabase: AppDatabase? = null) {
    private var database: AppDatabase? = null
    private var openHandle: SupportSQLiteDatabase? = null

    /**
     * Creates a new database and records the host's handle, whose isOpen() decides on later reads
     * whether this database is reused.
     */
    private fun openDatabase(): AppDatabase? {
        database = DatabaseFactory.instance.createDatabase(host)
        openHandle = host?.writableDatabase
        return database
    }

    @Synchronized
    operator fun getValue(thisRef: Any?, property: KProperty<*>): AppDatabase? {
        // If a database was given, return it
        if (cachedDatabase != null) return cachedDatabase

        // An open handle keeps the current database; a closed one is logged and reopened
        val handle = openHandle
        if (handle != null) {
            if (handle.isOpen()) return database
            CrashLogger.logException(Exception("SqliteDatabaseClosedException"))
            // If reopening returns null, the fallthrough below makes one more attempt.
            openDatabase()?.let { return it }
        }

        // With no recorded handle, the database has not been opened yet.
        return openDatabase()
    }
}
