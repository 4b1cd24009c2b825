/*
 * Keeps React screen, widget and prefetched page payloads in database tables, moving oversized
 * payloads into files and mapping file names back to content on read. Each write passes its
 * payload through an externalize helper before the query, and each read passes query results
 * through a resolve helper, so callers only ever see content. File names are derived from an md5
 * hash of the page URL, memoised per instance, so the write side and the read or delete side agree
 * on a name. Delete paths read the affected rows first, then remove rows, then remove files. A
 * shared instance is created lazily through getInstance.
 */
package com.flipkart.shopsy.galdedor.db

import android.content.Context
import com.flipkart.shopsy.init.FlipkartApplication
import app.crash.CrashLogger
import app.database.AppDatabase
import app.database.PrefetchedScreen
import app.database.ScreenRecord
import app.database.WidgetRecord
import app.log.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashMap

/**
 * React cache storage wrapper with file-based fallback for oversized cursor windows.
 *
 * Every method takes an [AppDatabase] so that callers can compose several tables
 * inside their own transaction. Only the prefetched screen methods open a
 * transaction of their own.
 *
 * File I/O (only active when [FlipkartApplication.getConfigManager]`.disableDBWritesToFile()`
 * is false):
 *  - Screen, widget and prefetched data larger than `getMaxCursorWindowRowSizeBytes()`
 *    are written to a local file and the column stores the filename (`cache-<md5>.txt`
 *    for screens, `cache-<md5>-<widgetId>.txt` for widgets, `cache-<md5>-prefetch.txt`
 *    for prefetched responses).
 *  - Reads resolve filename references back to content before returning to callers.
 *  - Data ≤ the threshold is stored in the DB.
 *
 * When `disableDBWritesToFile()` returns true, writes stay in the DB, and a screen or
 * widget read that finds a file reference clears the screen data and returns no data.
 */
class ReactStorageWrapper(
    val context: Context
) {

    // Memoises the md5 hash of each page URL used in cache file names.
    private val keyHashes: MutableMap<String, String> = LinkedHashMap()
    // ── File Cache Helper ───────────────────────────────────────────

    private val storageDir: File?
        get() {
            try {
                // The directory is rebuilt on every access and created if absent; an IOException
                // yields null.
                val file = File(context.filesDir, "ReactFileDB")
                if (!file.exists()) {
                    file.mkdir()
                }
                return file
            } catch (e: IOException) {
                Logger2.error(TAG, e.message)
                return null
            }

        }

    /**
     * Removes the file only if it exists; the result of delete is not checked, so a failed delete
     * is silent.
     */
    private fun deleteFile(file: File) {
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: IOException) {
            Logger2.error(TAG, e.message)
            CrashLogger.logException(e)
        }

    }

    /**
     * Resolves the name inside the storage directory, so callers pass bare names such as those
     * built by the *FileName helpers.
     */
    private fun deleteFileNamed(fileName: String) {
        try {
            val dir = storageDir
            deleteFile(File(dir, fileName))
        } catch (e: IOException) {
            Logger2.error(TAG, e.message)
            CrashLogger.logException(e)
        }

    }

    /**
     * Same URL always gives the same name, so a later write for a page overwrites its earlier
     * file.
     */
    private fun screenFileName(pageUrl: String): String =
        "cache-" + cachedKeyHash(pageUrl) + ".txt"

    private fun deleteScreenFile(pageUrl: String) {
        deleteFileNamed(screenFileName(pageUrl))
    }

    private fun prefetchFileName(pageUrl: String): String =
        "cache-" + cachedKeyHash(pageUrl) + "-prefetch.txt"

    private fun deletePrefetchFile(pageUrl: String) {
        deleteFileNamed(prefetchFileName(pageUrl))
    }

    /**
     * Widget files carry the widget id after the hash, so several widgets of one page get distinct
     * files, e.g. cache-<hash>-w1.txt and cache-<hash>-w2.txt.
     */
    private fun widgetFileName(pageUrl: String, widgetId: String): String =
        "cache-" + cachedKeyHash(pageUrl) + "-" + widgetId + ".txt"

    /** MD5 is used only for generating short, filesystem-safe cache filenames — not for security. */
    private fun md5Hex(input: String): String = try {
        // MD5 yields 16 bytes, each formatted as two lowercase hex digits, giving a 32-character
        // string; if MD5 is unavailable the raw input is used as the name part instead.
        MessageDigest.getInstance("MD5")
            .digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        CrashLogger.logException(e)
        input
    }

    /**
     * Entries are added once per distinct page URL and no code in this class removes them.
     */
    private fun cachedKeyHash(pageUrl: String): String =
        keyHashes.getOrPut(pageUrl) { md5Hex(pageUrl) }

    private fun deleteWidgetFile(pageUrl: String, widgetId: String) {
        deleteFileNamed(widgetFileName(pageUrl, widgetId))
    }

    private fun deleteWidgetFiles(widgets: List<WidgetRecord>) {
        widgets.forEach { deleteWidgetFile(it.pageUrl, it.widgetId) }
    }

    /**
     * FileWriter replaces existing content; false tells the externalize helpers to keep the
     * payload inline instead of storing the name.
     */
    private fun writeFile(fileName: String, content: String): Boolean {
        return try {
            val dir = storageDir
            val file = File(dir, fileName)
            val writer = FileWriter(file)
            writer.write(content)
            writer.flush()
            writer.close()
            true
        } catch (e: IOException) {
            Logger2.error(TAG, e.message)
            CrashLogger.logException(e)
            false
        }
    }

    /**
     * Returns null on any IOException, including a missing file, which the resolve helpers store
     * as a null payload.
     */
    private fun readFileContent(fileName: String): String? {
        return try {
            val file = File(storageDir, fileName)
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).buffered().use { it.readText() }
        } catch (e: IOException) {
            Logger2.error(TAG, e.message)
            CrashLogger.logException(e)
            null
        }
    }

    /**
     * Falls back to 2,000,000 bytes when there is no config manager.
     */
    private fun getMaxCursorWindowBytes(): Long =
        FlipkartApplication.getConfigManager()?.getMaxCursorWindowRowSizeBytes()
            ?: 2000000L

    /**
     * Measures UTF-8 bytes, not characters: 700,000 characters of a 3-byte script are 2,100,000
     * bytes and exceed the 2,000,000 default, while exactly 2,000,000 bytes stays inline because
     * the check is strictly greater.
     */
    private fun exceedsCursorWindow(content: String): Boolean {
        val byteSize = content.toByteArray(Charsets.UTF_8).size
        return byteSize > getMaxCursorWindowBytes()
    }

    /**
     * Any stored value starting with "cache-" is treated as a file name, whichever table it came
     * from.
     */
    private fun isFileReference(content: String): Boolean {
        return content.startsWith("cache-")
    }

    /**
     * Defaults to false, so externalizing is on when no config manager exists.
     */
    private fun isFileWriteDisabled(): Boolean =
        FlipkartApplication.getConfigManager()?.disableDBWritesToFile() ?: false

    // ── Ingress: externalize data to file if too large ──────────────

    private fun externalizeScreenData(pageUrl: String, pageData: String?): String? {
        // Null, disabled or small payloads pass through unchanged; only a successful write
        // replaces the payload with the file name.
        if (pageData == null || isFileWriteDisabled() || !exceedsCursorWindow(pageData)) {
            return pageData
        }
        // If the write fails the full payload goes to the database even though it exceeds the
        // threshold.
        val fileName = screenFileName(pageUrl)
        return if (writeFile(fileName, pageData)) fileName else pageData
    }

    private fun externalizePrefetchData(pageUrl: String, pageResponse: String?): String? {
        // Same rules as screen data, but the file name ends in -prefetch so it cannot collide with
        // the screen file of the same URL.
        if (pageResponse == null || isFileWriteDisabled() || !exceedsCursorWindow(pageResponse)) {
            return pageResponse
        }
        val fileName = prefetchFileName(pageUrl)
        return if (writeFile(fileName, pageResponse)) fileName else pageResponse
    }

    private fun externalizeWidgetData(pageUrl: String, widgetId: String, widgetData: String?): String? {
        // Same rules as screen data, keyed by both page URL and widget id.
        if (widgetData == null || isFileWriteDisabled() || !exceedsCursorWindow(widgetData)) {
            return widgetData
        }
        val fileName = widgetFileName(pageUrl, widgetId)
        return if (writeFile(fileName, widgetData)) fileName else widgetData
    }

    // ── Egress: resolve file references on read ─────────────────────

    // Replaces a file reference in pageData with the file's content. With file writes
    // disabled, a file reference clears the screen data and the read returns null.
    private fun resolveScreenData(database: AppDatabase, screen: ScreenRecord?): ScreenRecord? {
        val pageData = screen?.pageData

        // Inline data and missing records are returned as they are; only a "cache-" reference
        // needs work.
        if (screen == null || pageData == null || !isFileReference(pageData)) {
            return screen
        }

        if (isFileWriteDisabled()) {
            // This wipes all screen data and every file in the storage directory, not just this
            // page.
            clearData(database)
            return null
        }

        // An unreadable file leaves the record in place with null pageData.
        return screen.copy(pageData = readFileContent(pageData))
    }

    // Replaces a file reference in pageResponse with the file's content; an unreadable
    // file yields a null pageResponse.
    internal fun resolvePrefetchedResponse(prefetchedScreen: PrefetchedScreen?): PrefetchedScreen? {
        // Unlike screens and widgets, this reads the file even when file writes are disabled.
        val pageResponse = prefetchedScreen?.pageResponse
        if (prefetchedScreen == null || pageResponse == null || !isFileReference(pageResponse)) {
            return prefetchedScreen
        }
        return prefetchedScreen.copy(pageResponse = readFileContent(pageResponse))
    }

    /**
     * With file writes disabled, each widget holding a reference triggers its own clearData call.
     */
    private fun resolveWidgets(database: AppDatabase, widgets: List<WidgetRecord>): List<WidgetRecord> =
        widgets.map { resolveWidget(database, it) }

    private fun resolveWidget(database: AppDatabase, widget: WidgetRecord): WidgetRecord {
        val widgetData = widget.widgetData

        // Inline or null widget data needs no lookup.
        if (widgetData == null || !isFileReference(widgetData)) {
            return widget
        }

        if (isFileWriteDisabled()) {
            // The widget stays in the result with null data rather than being dropped from the
            // list.
            clearData(database)
            return widget.copy(widgetData = null)
        }

        // Null here means the referenced file could not be read.
        return widget.copy(widgetData = readFileContent(widgetData))
    }

    // ── Clearing ────────────────────────────────────────────────────

    internal fun clearData(database: AppDatabase) {
        // The directory sweep deletes every file in it, including widget and prefetch files,
        // regardless of which rows refer to them.
        database.reactScreenQueries.clearScreenData()
        val dir = storageDir
        if (dir != null && dir.isDirectory) {
            // listFiles can return null, e.g. on an I/O error, which is treated as nothing to
            // delete.
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    deleteFile(file)
                }
            }
        }
    }

    internal fun clearPrefetchedResponse(database: AppDatabase, pageUrl: String) {
        // The row is cleared by the query and the file is removed by name, even if the row held
        // inline data.
        database.prefetchedScreenQueries.clearPageResponse(pageUrl)
        deletePrefetchFile(pageUrl)
    }

    internal fun clearScreenForPage(database: AppDatabase, pageUrl: String) {
        // Widget rows are read before the screen is cleared so their page URLs and ids are still
        // at hand to build widget file names.
        val widgets = database.reactWidgetQueries.readWidgetDataForScreen(pageUrl).executeAsList()
        database.reactScreenQueries.clearScreenForPageUrl(pageUrl)
        // Deleting a file that was never written is harmless because deleteFile checks existence
        // first.
        deleteScreenFile(pageUrl)
        deleteWidgetFiles(widgets)
    }

    // ── Screen CRUD ─────────────────────────────────────────────────

    internal fun getScreenForPageUrl(database: AppDatabase, pageUrl: String): ScreenRecord? {
        // At most one row is expected per page URL; resolving may clear the cache and return null
        // when file writes are disabled.
        val record = database.reactScreenQueries.getScreenForPageUrl(pageUrl).executeAsOneOrNull()
        return resolveScreenData(database, record)
    }

    internal fun insertScreenData(database: AppDatabase, screen: ScreenRecord) {
        // The file is written before the row is inserted, so the stored name already points to
        // content.
        val externalizedData = externalizeScreenData(screen.pageUrl, screen.pageData)
        database.reactScreenQueries.insertScreenData(
            page_url = screen.pageUrl,
            page_hash = screen.pageHash,
            page_ttl = screen.pageTTL,
            back_ttl = screen.backTTL,
            hard_ttl = screen.hardTTL,
            last_updated_time = screen.lastUpdatedTime,
            page_not_changed = screen.pageNotChanged,
            page_tags = screen.pageTags,
            force_invalidate = screen.forceInvalidate,
            page_data = externalizedData
        )
    }

    internal fun updateScreenData(database: AppDatabase, pageUrl: String, pageData: String?, lastUpdatedTime: Long?) {
        // lastUpdatedTime comes from the caller here, whereas updateWidgetData stamps the current
        // time itself.
        val externalizedData = externalizeScreenData(pageUrl, pageData)
        database.reactScreenQueries.updateScreenData(
            externalizedData, lastUpdatedTime, pageUrl
        )
    }

    // ── Widget CRUD ─────────────────────────────────────────────────

    internal fun getWidgetOfTypeAndFlipkartMk(
        database: AppDatabase,
        widgetType: String,
        marketplacePattern: String,
        antiMarketplacePattern: String
    ): List<WidgetRecord>? {
        // Returns the resolved list, empty when nothing matches.
        val widgets = database.reactWidgetQueries.getWidgetOfTypeAndFlipkartMk(widgetType, marketplacePattern, antiMarketplacePattern).executeAsList()
        return resolveWidgets(database, widgets)
    }

    internal fun getWidgetOfTypeAndMarketplace(
        database: AppDatabase,
        widgetType: String,
        marketplacePattern: String
    ): List<WidgetRecord>? {
        val widgets = database.reactWidgetQueries.getWidgetOfTypeAndMarketplace(widgetType, marketplacePattern).executeAsList()
        return resolveWidgets(database, widgets)
    }

    internal fun getWidgetsOfType(database: AppDatabase, widgetType: String): List<WidgetRecord>? {
        val widgets = database.reactWidgetQueries.getWidgetsOfType(widgetType).executeAsList()
        return resolveWidgets(database, widgets)
    }

    internal fun readWidgetData(database: AppDatabase, pageUrl: String, widgetId: String): WidgetRecord? {
        val widget = database.reactWidgetQueries.readWidgetData(pageUrl, widgetId).executeAsOneOrNull()
        // Null when no row matches; otherwise the single row is resolved like list results.
        return widget?.let { resolveWidget(database, it) }
    }

    internal fun readWidgetDataForScreen(database: AppDatabase, pageUrl: String): List<WidgetRecord>? {
        val widgets = database.reactWidgetQueries.readWidgetDataForScreen(pageUrl).executeAsList()
        return resolveWidgets(database, widgets)
    }

    internal fun deleteWidgetsForPage(database: AppDatabase, pageUrl: String) {
        // Rows are read before deleting because afterwards the query would return none and the
        // file names could not be built.
        val widgets = database.reactWidgetQueries.readWidgetDataForScreen(pageUrl).executeAsList()
        database.reactWidgetQueries.deleteWidgetsForPage(pageUrl)
        deleteWidgetFiles(widgets)
    }

    internal fun deleteWidgetData(database: AppDatabase, pageUrl: String, widgetId: String) {
        // The file name is built from the same URL and id, so no read is needed first.
        database.reactWidgetQueries.deleteWidgetData(pageUrl, widgetId)
        deleteWidgetFile(pageUrl, widgetId)
    }

    internal fun insertWidgetData(database: AppDatabase, widget: WidgetRecord, pageUrlOverride: String? = null) {
        // The override replaces the URL both in the row and in the file name, keeping later reads
        // and deletes by that URL consistent.
        val pageUrl = pageUrlOverride ?: widget.pageUrl
        val externalizedData = externalizeWidgetData(pageUrl, widget.widgetId, widget.widgetData)
        database.reactWidgetQueries.insertWidgetData(
            pageUrl = pageUrl,
            widgetId = widget.widgetId,
            widgetDataId = widget.widgetDataId,
            widgetTtl = widget.widgetTTL,
            lastUpdatedTime = widget.lastUpdatedTime,
            widgetData = externalizedData,
            widgetType = widget.widgetType
        )
    }

    internal fun updateWidgetData(database: AppDatabase, pageUrl: String, widgetId: String, widgetData: String?) {
        // The new timestamp is taken at call time in milliseconds.
        val externalizedData = externalizeWidgetData(pageUrl, widgetId, widgetData)
        database.reactWidgetQueries.updateWidgetData(
            widget_data = externalizedData, last_updated_time = System.currentTimeMillis(), page_url = pageUrl, widget_id = widgetId
        )
    }

    // ── Prefetched screen data table ────────────────────────────────

    internal fun insertPrefetchedResponse(database: AppDatabase, prefetchedScreen: PrefetchedScreen) {
        // Table creation and insert run in one transaction.
        database.transaction {
            // The prefetch table is created on demand, so it must exist before the insert runs.
            database.prefetchedScreenQueries.createPrefetchTableIfNotExists()
            // The payload file is written inside the transaction, before the row that names it.
            val externalizedData = externalizePrefetchData(prefetchedScreen.pageUrl, prefetchedScreen.pageResponse)
            database.prefetchedScreenQueries.insertPageResponse(
                pageUrl = prefetchedScreen.pageUrl,
                pageTtl = prefetchedScreen.pageTTL,
                lastUpdatedTime = prefetchedScreen.lastUpdatedTime,
                pageResponse = externalizedData
            )
        }
    }

    internal fun readPrefetchedResponse(database: AppDatabase, pageUrl: String): PrefetchedScreen? = database.transactionWithResult {
        // Creating the table first lets a read on a fresh database return null instead of failing
        // on a missing table.
        database.prefetchedScreenQueries.createPrefetchTableIfNotExists()
        val record = database.prefetchedScreenQueries.getPageResponse(pageUrl).executeAsOneOrNull()
        resolvePrefetchedResponse(record)
    }

    companion object {
        private const val TAG = "ReactFileCacheHelper"
        /**
         * Holds the shared instance and with it the memoised hash map.
         */
        private var instance: ReactStorageWrapper? = null

        /**
         * The first call builds the instance from the application context; later calls return the
         * same object.
         */
        fun getInstance(): ReactStorageWrapper =
            instance ?: ReactStorageWrapper(FlipkartApplication.getAppContext()).also { instance = it }
    }
}
