/*
 * Caches page responses (screen, widgets, shared data) and prefetched responses in a nullable app
 * database, mostly by delegating to a storage wrapper and partly through direct queries. Writes go
 * screen and widgets first, then shared data rows, then widget-to-shared-data links that need the
 * stored widget row ids; reads rebuild a CachedPageResponse from the same three tables. Every
 * method does nothing, or returns null or an empty list, when the database is null. Only the
 * suspend methods hold the shared Mutex; the plain methods run without it.
 */
package app.galdedor.db

import app.crash.CrashLogger
import app.database.PrefetchedScreen
import app.database.ScreenRecord
import app.database.SharedData
import app.database.WidgetRecord
import app.pagestate.CachedPageResponse
import app.database.AppDatabase
import com.flipkart.shopsy.galdedor.db.ReactStorageWrapper
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ReactDBHelper(
    private val databaseDelegate: DatabaseDelegate,
    private val lock: Mutex,
    private val storageWrapper: ReactStorageWrapper,
) {
  /**
   * Read through the delegate on each access, so every method rechecks for null rather than
   * caching a database reference.
   */
  private val database: AppDatabase? by databaseDelegate

  private fun insertScreenAndWidgets(
      screen: ScreenRecord,
      widgetData: List<WidgetRecord>,
  ) {
    // The screen row is written before its widgets, so the widgets go in after the screen they
    // belong to.
    database?.let { appDatabase ->
      storageWrapper.insertScreenData(database = appDatabase, screen = screen)
      widgetData.forEach {
        storageWrapper.insertWidgetData(database = appDatabase, widget = it)
      }
    }
  }

  /**
   * Must run after the widgets are inserted, because it turns widgetId strings into widget row ids
   * by reading the stored widgets for pageUrl. Example: pair ("w1", "d9") where w1 has row id 42
   * and d9 is stored inserts (42, "d9"); if w1 has no row, the pair is silently skipped.
   */
  private fun insertSharedDataRelations(
      pageUrl: String,
      widgetToSharedData: List<Pair<String, String>>,
  ) {
    if (widgetToSharedData.isEmpty()) return
    val widgetRecords = database?.reactWidgetQueries?.readWidgetDataForScreen(pageUrl)?.executeAsList()
    val widgetRecordsMap = mutableMapOf<String, Long>()
    widgetRecords?.forEach {
      // If two rows share a widgetId, the later one's id wins.
      widgetRecordsMap.put(it.widgetId, it.id)
    }
    widgetToSharedData.forEach {
      val widgetId = it.first
      val dataId = it.second
      // Only link widgets to shared data that is actually stored
      val shouldProceed = !database?.sharedDataQueries
        ?.readSharedData(dataId)
        ?.executeAsList()
        .isNullOrEmpty()
      // With no database the query chain yields null, which counts as empty, so the pair is logged
      // as missing rather than linked.
      if (shouldProceed) {
        val widgetDataId = widgetRecordsMap[widgetId]
        widgetDataId?.let {
          database?.reactWidgetToSharedDataQueries?.insertWidgetToSharedData(
            widgetDataId,
            dataId,
          )
        }
      } else {
        CrashLogger.logCustomEvents(
          eventName = "SHARED_DATA_NOT_PRESENT_FOR_WIDGET",
          attributes = mapOf("url" to pageUrl),
        )
      }
    }
  }

  fun clearObsoleteData() {
    database?.sharedDataQueries?.clearObsoleteSharedData()
  }

  suspend fun clearPrefetchedResponse(pageUrl: String) =
      lock.withLock {
        database?.let { storageWrapper.clearPrefetchedResponse(it, pageUrl) }
      }

  fun clearScreenData() {
    database?.let { appDatabase -> storageWrapper.clearData(appDatabase) }
  }

  fun clearScreenForPage(pageUrl: String) {
    database?.let { db -> storageWrapper.clearScreenForPage(db, pageUrl) }
  }

  /**
   * Clears each screen whose pageTags contain any of the given tags; break stops a matching screen
   * from being cleared again for a second tag. An empty tag list clears nothing.
   */
  fun clearScreenForTags(tags: List<String>) {
    val screens = database?.reactScreenQueries?.getScreenData()?.executeAsList()
    screens?.forEach { screen ->
      for (tag in tags) {
        if (screen.pageTags?.contains(tag) == true) {
          clearScreenForPage(screen.pageUrl)
          break
        }
      }
    }
  }

  fun deleteWidgetData(
      pageUrl: String,
      widgetId: String,
  ) {
    database?.let { db ->
      storageWrapper.deleteWidgetData(db, pageUrl, widgetId)
    }
  }

  fun deleteWidgetsForPage(pageUrl: String) {
    database?.let {
      storageWrapper.deleteWidgetsForPage(it, pageUrl)
    }
  }

  /**
   * Runs every action inside one database transaction while holding the lock; returns null and
   * runs nothing when there is no database.
   */
  suspend fun executeInTransaction(actions: List<() -> Unit>) =
      lock.withLock {
        database?.let {
          it.transaction {
            actions.forEach { action ->
              action.invoke()
            }
          }
        }
      }

  /**
   * Returns null when there is no database or no screen row for pageUrl; a null widget result
   * becomes an empty list.
   */
  fun getPageResponse(pageUrl: String): CachedPageResponse? {
    var result: CachedPageResponse? = null
    database?.let { db: AppDatabase ->
      val screenRecord = storageWrapper.getScreenForPageUrl(db, pageUrl)
      screenRecord?.let { screentData ->
        val widgetsList = storageWrapper.readWidgetDataForScreen(db, screentData.pageUrl).orEmpty()
        val sharedDataList =
            db.sharedDataQueries.readSharedDataForScreen(screentData.pageUrl).executeAsList()
        result = CachedPageResponse(screenRecord, widgetsList, sharedDataList)
      }
    }
    return result
  }

  /**
   * Runs the three reads of getPageResponse in one transaction under the lock, so they read the
   * same state.
   */
  suspend fun getPageResponseInTransaction(pageUrl: String) =
      lock.withLock {
        return@withLock database?.transactionWithResult {
          getPageResponse(pageUrl)
        }
      }

  /**
   * Patterns use SQL LIKE syntax, e.g. marketplace "GROCERY" gives "%marketplace=GROCERY%". One
   * hard-coded marketplace value also passes "%marketplace=%", which matches any marketplace
   * parameter, to a separate query. Returns an empty list when there is no database.
   */
  fun getWidgetsOfTypeAndMarketplace(
      widgetType: String,
      marketplace: String,
  ): List<WidgetRecord> {
    database?.let { db ->
      return if (marketplace == "FLIPKART") {
        storageWrapper.getWidgetOfTypeAndFlipkartMk(
          database = db,
          widgetType = widgetType,
          marketplacePattern = "%marketplace=$marketplace%",
          antiMarketplacePattern = "%marketplace=%",
        ).orEmpty()
      } else {
        storageWrapper.getWidgetOfTypeAndMarketplace(
          db,
          widgetType,
          "%marketplace=$marketplace%",
        ).orEmpty()
      }
    }
    return emptyList()
  }

  /**
   * Results are concatenated in argument order, so a type passed twice yields its widgets twice.
   */
  fun getWidgetsOfTypes(vararg widgetTypes: String): List<WidgetRecord> {
    val widgetsList = mutableListOf<WidgetRecord>()
    widgetTypes.forEach { widgetType ->
      database?.let { db ->
        widgetsList.addAll(storageWrapper.getWidgetsOfType(db, widgetType).orEmpty())
      }
    }
    return widgetsList
  }

  /**
   * pageUrlOverride ties every widget to the given pageUrl.
   */
  fun insertWidgetDataHelper(
      pageUrl: String,
      widgetData: List<WidgetRecord>,
  ) {
    database?.let { appDatabase ->
      widgetData.forEach { data ->
        storageWrapper.insertWidgetData(database = appDatabase, widget = data, pageUrlOverride = pageUrl)
      }
    }
  }

  fun invalidateScreenData() {
    database?.reactScreenQueries?.invalidateScreenData()
  }

  fun invalidateScreenForPage(pageUrl: String) {
    database?.reactScreenQueries?.invalidateScreenForPageUrl(pageUrl)
  }

  /**
   * Same tag matching as clearScreenForTags, but each matching page is passed to
   * invalidateScreenForPageUrl instead of being cleared.
   */
  fun invalidateScreenForTags(tags: List<String>) {
    val screens = database?.reactScreenQueries?.getScreenData()?.executeAsList()
    screens?.forEach { screen ->
      for (tag in tags) {
        if (screen.pageTags?.contains(tag) == true) {
          database?.reactScreenQueries?.invalidateScreenForPageUrl(screen.pageUrl)
          break
        }
      }
    }
  }

  suspend fun readPrefetchedResponse(pageUrl: String) =
      lock.withLock {
        database?.let {
          storageWrapper.readPrefetchedResponse(it, pageUrl)
        }
      }

  suspend fun readWidgetData(
      pageUrl: String,
      widgetId: String,
  ) = lock.withLock {
    database?.let { db ->
      storageWrapper.readWidgetData(db, pageUrl, widgetId)
    }
  }

  /**
   * Order matters: the relation step looks up widget row ids and skips shared data that is not
   * stored, so both inserts must come first. This method takes no lock and opens no transaction
   * itself; executeInTransaction can wrap it.
   */
  fun updatePageResponse(
      screen: ScreenRecord,
      widgetData: List<WidgetRecord>,
      sharedData: List<SharedData>,
      widgetToSharedData: List<Pair<String, String>>,
  ) {
    insertScreenAndWidgets(screen, widgetData)
    updateSharedDataHelper(sharedData)
    insertSharedDataRelations(screen.pageUrl, widgetToSharedData)
  }

  fun updateScreenData(
      pageUrl: String,
      pageHash: String?,
      pageTtl: Long?,
  ) {
    database?.let { db ->
      storageWrapper.updateScreenData(db, pageUrl, pageHash, pageTtl)
    }
  }

  /**
   * Each shared data row is inserted with its own query call.
   */
  fun updateSharedDataHelper(sharedData: List<SharedData>) {
    if (sharedData.isEmpty()) {
      return
    }
    sharedData.forEach { data ->
      database?.sharedDataQueries?.insertSharedData(
        data._id,
        data.namespace,
        data.data_id,
        data.data_,
      )
    }
  }

  fun updateWidgetData(
      pageUrl: String,
      widgetId: String,
      widgetDataId: String?,
  ) {
    database?.let { db ->
      storageWrapper.updateWidgetData(db, pageUrl, widgetId, widgetDataId)
    }
  }

  suspend fun writePrefetchedResponse(response: PrefetchedScreen) =
      lock.withLock {
        database?.let {
          storageWrapper.insertPrefetchedResponse(it, response)
        }
      }

  companion object {
    private var instance: ReactDBHelper? = null

    /**
     * The first call builds the instance with a new Mutex, so every caller that goes through
     * getInstance shares one lock.
     */
    fun getInstance(): ReactDBHelper {
      instance?.let { return it }
      instance =
          ReactDBHelper(
            DatabaseDelegate(MultiWidgetContentProvider.dbHelper),
            Mutex(),
            ReactStorageWrapper.getInstance(),
          )
      return instance!!
    }
  }
}
