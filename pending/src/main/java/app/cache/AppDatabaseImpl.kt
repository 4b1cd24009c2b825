package app.cache

import app.database.ActionTooltipAdapters
import app.database.AppDatabase
import app.database.AutoSuggestResultsV4
import app.database.BottomNavBarAdapters
import app.database.MultiWidgetScreen
import app.database.ScreenRecord
import app.database.WidgetColumnAdapters
import app.database.WidgetDetails as WidgetDetailsV4
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Every query object below gets this same driver, so a transaction begun through any of them is
 * the driver's current transaction for all of them.
 */
internal class AppDatabaseImpl(
  driver: SqlDriver,
  internal val reactScreenAdapter: ScreenRecord.PageTagsAdapter,
  internal val auto_suggest_resultsV4Adapter: AutoSuggestResultsV4.AutoSuggestResultsV4DataAdapter,
  internal val bottom_nav_barAdapter: BottomNavBarAdapters,
  internal val bottom_navigationAdapter: ActionTooltipAdapters,
  internal val multi_widget_screenAdapter: MultiWidgetScreen.ScreenColumnAdapters,
  internal val widget_detailsAdapter: WidgetColumnAdapters,
  internal val widget_details_v4Adapter: WidgetDetailsV4.ColumnAdapters
) : TransacterImpl(driver), AppDatabase {
  /**
   * Properties initialize top to bottom, and each query object receives this instance while
   * construction is still running. Inside a query object's constructor, properties declared after
   * it here are still null.
   */
  override val appConfigQueries: AppConfigQueriesImpl = AppConfigQueriesImpl(this, driver)

  override val autoSuggestQueryV4Queries: AutoSuggestQueryV4QueriesImpl =
      AutoSuggestQueryV4QueriesImpl(this, driver)

  override val autoSuggestResultsV4Queries: AutoSuggestResultsV4QueriesImpl =
      AutoSuggestResultsV4QueriesImpl(this, driver)

  override val bottomBarQueries: BottomBarQueriesImpl = BottomBarQueriesImpl(this, driver)

  override val bottomNavigationQueries: BottomNavigationQueriesImpl =
      BottomNavigationQueriesImpl(this, driver)

  override val browseHistoryQueries: BrowseHistoryQueriesImpl = BrowseHistoryQueriesImpl(this,
      driver)

  override val vellatroQueries: VellatroQueriesImpl = VellatroQueriesImpl(this, driver)

  override val prefetchedScreenQueries: PrefetchedScreenQueriesImpl =
      PrefetchedScreenQueriesImpl(this, driver)

  override val reactScreenQueries: ReactScreenQueriesImpl = ReactScreenQueriesImpl(this, driver)

  override val reactWidgetQueries: ReactWidgetQueriesImpl = ReactWidgetQueriesImpl(this, driver)

  override val reactWidgetToSharedDataQueries: ReactWidgetToSharedDataQueriesImpl =
      ReactWidgetToSharedDataQueriesImpl(this, driver)

  override val screenQueries: ReactWidgetQueriesImpl2 = ReactWidgetQueriesImpl2(this, driver)

  override val screenTagsQueries: ReactWidgetDataQueriesImpl = ReactWidgetDataQueriesImpl(this,
      driver)

  override val sharedDataQueries: SharedDataQueriesImpl = SharedDataQueriesImpl(this, driver)

  override val widgetQueries: SharedDataStoreQueriesImpl = SharedDataStoreQueriesImpl(this, driver)

  override val widgetToSharedDataQueries: WidgetDataStoreQueriesImpl =
      WidgetDataStoreQueriesImpl(this, driver)

  override val widgetV4Queries: WidgetDetailsV4Queries = WidgetDetailsV4Queries(this, driver)

  override val wishlistQueries: DefaultWidgetQueries = DefaultWidgetQueries(this, driver)

  /**
   * The version is 1 and migrate is empty, so create() runs only for a new database. An existing
   * database picks up table changes only through a higher version plus steps in migrate.
   */
  object DatabaseSchema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    // SQLite resolves FOREIGN KEY targets on writes, not at CREATE TABLE, so a table may name a
    // parent created later here (auto_suggest_resultsV4 before auto_suggest_queryV4). ON DELETE
    // CASCADE acts only on connections with foreign_keys switched on.
    override fun create(driver: SqlDriver): Unit {
      // A null identifier keeps the driver from caching the statement, and 0 means no bound
      // parameters. This row is the parent of widget_details, screen_tags and widget_details_v4;
      // deleting it removes their rows when cascades are on.
      driver.execute(null, """CREATE TABLE multi_widget_screen (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    screen_name TEXT NOT NULL UNIQUE,
          |    layout_id TEXT,
          |    layout_details TEXT,
          |    last_layout_call_time INTEGER,
          |    page_ttl INTEGER,
          |    screen_title TEXT,
          |    page_context TEXT,
          |    tracking_context TEXT,
          |    page_tracking TEXT,
          |    NETWORK_STATE TEXT NOT NULL,
          |    screen_type TEXT NOT NULL,
          |    base_impression_id TEXT,
          |    parent_request_id TEXT,
          |    force_refresh_data INTEGER NOT NULL,
          |    page_hash TEXT,
          |    span_count INTEGER,
          |    page_title_widget TEXT,
          |    page_transient_data TEXT,
          |    error_message TEXT,
          |    page_back_ttl INTEGER,
          |    page_hard_ttl INTEGER,
          |    page_context_v4 TEXT,
          |    ask_user_for_refresh INTEGER,
          |    pagination_cursor TEXT,
          |    has_more_pages INTEGER,
          |    local_only INTEGER,
          |    page_number INTEGER,
          |    infinite_page INTEGER,
          |    events_map TEXT,
          |    redirection_context TEXT,
          |    navigation_widget TEXT,
          |    element_id TEXT,
          |    guided_nav_list TEXT,
          |    vellatro_context TEXT
          |)
          """.trimMargin(), 0)
      // SQLite treats NULLs as distinct in UNIQUE, so one screen may hold many rows whose
      // widget_key is null.
      driver.execute(null, """CREATE TABLE widget_details (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    screen_id INTEGER NOT NULL,
          |    widget_type TEXT NOT NULL,
          |    layout_details TEXT,
          |    widget_key TEXT,
          |    updated_by TEXT,
          |    start_time INTEGER,
          |    end_time INTEGER,
          |    ttl INTEGER,
          |    last_updated INTEGER,
          |    widget_data TEXT,
          |    widget_data_id TEXT,
          |    data_last_updated INTEGER,
          |    widget_shuffle INTEGER,
          |    widget_header TEXT,
          |    widget_params TEXT,
          |    widget_tracking TEXT,
          |    widget_layout TEXT,
          |    widget_position INTEGER,
          |    slot_type TEXT,
          |    widget_view_type TEXT,
          |    widget_maxData INTEGER,
          |    is_in_appbar INTEGER,
          |    is_in_bottomBar INTEGER,
          |    widget_data_type TEXT,
          |    widget_footer TEXT,
          |    layout_id TEXT,
          |    FOREIGN KEY (screen_id) REFERENCES
          |                        multi_widget_screen(_id) ON DELETE CASCADE,
          |    UNIQUE(screen_id, widget_key)
          |
          |)
          """.trimMargin(), 0)
      // There is no key but the rowid. The UNIQUE index leads with screen_id and serves lookups by
      // screen, while screen_to_text_index serves lookups by tag.
      driver.execute(null, """CREATE TABLE screen_tags (
          |   screen_id INTEGER NOT NULL,
          |   tag TEXT NOT NULL,
          |   FOREIGN KEY (screen_id) REFERENCES
          |   multi_widget_screen(_id) ON DELETE CASCADE,
          |   UNIQUE(screen_id, tag)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """CREATE TABLE vellatro (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    vellatro_response TEXT,
          |    last_updated INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null, """CREATE TABLE app_config (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    config_key_name TEXT NOT NULL UNIQUE,
          |    config_value_type TEXT NOT NULL,
          |    config_data TEXT
          |)
          """.trimMargin(), 0)
      // UNIQUE(product_id) allows one row per product; a second insert for the same product hits a
      // conflict.
      driver.execute(null, """CREATE TABLE wishlist (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    product_id TEXT NOT NULL,
          |    time TEXT NOT NULL,
          |    category TEXT,
          |    UNIQUE(product_id)
          |)
          """.trimMargin(), 0)
      // Rows go with their auto_suggest_queryV4 row when it is deleted.
      driver.execute(null, """CREATE TABLE auto_suggest_resultsV4 (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    query_id TEXT NOT NULL,
          |    type INTEGER NOT NULL,
          |    view_order INTEGER NOT NULL,
          |    widget_type TEXT NOT NULL,
          |    data TEXT,
          |    marketplace TEXT NOT NULL,
          |    title_hashcode INTEGER,
          |    last_browsed_time_stamp INTEGER,
          |    payload_id TEXT,
          |    request_id TEXT,
          |    FOREIGN KEY (query_id) REFERENCES  auto_suggest_queryV4(_id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      driver.execute(null, """CREATE TABLE bottom_navigation (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    navgation_id TEXT NOT NULL,
          |    placement_order INTEGER NOT NULL,
          |    text TEXT NOT NULL,
          |    image_url TEXT,
          |    click_action TEXT,
          |    badge_type TEXT,
          |    badge_text TEXT,
          |    background_color TEXT,
          |    tint_color TEXT,
          |    tooltip TEXT,
          |    UNIQUE(navgation_id)
          |)
          """.trimMargin(), 0)
      // isDirty defaults to 0, so inserts may leave it out. Only one row is allowed per
      // search_query and marketplace pair.
      driver.execute(null, """CREATE TABLE auto_suggest_queryV4 (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    search_query TEXT NOT NULL ,
          |    corrected_search_query TEXT,
          |    marketplace TEXT NOT NULL,
          |    payload_id TEXT,
          |    time_stamp INTEGER NOT NULL,
          |    isDirty INTEGER  NOT NULL DEFAULT 0,
          |    UNIQUE(search_query, marketplace)
          |)
          """.trimMargin(), 0)
      // pageUrl must stay UNIQUE because ReactWidget's foreign key points at it. SQLite rejects
      // writes to the child with a foreign key mismatch error when the parent column has no unique
      // index.
      driver.execute(null, """CREATE TABLE ReactScreen (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    pageUrl TEXT NOT NULL UNIQUE,
          |    pageHash TEXT,
          |    pageTTL INTEGER,
          |    backTTL INTEGER,
          |    hardTTL INTEGER,
          |    lastUpdatedTime INTEGER,
          |    pageNotChanged INTEGER,
          |    pageTags TEXT,
          |    forceInvalidate INTEGER,
          |    pageData TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """CREATE TABLE browse_history_table (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    combined_id TEXT NOT NULL UNIQUE,
          |    product_id TEXT NOT NULL,
          |    listing_id TEXT,
          |    time_stamp INTEGER,
          |    product_info BLOB
          |)
          """.trimMargin(), 0)
      // Widgets are tied to a page by URL rather than by ReactScreen.id, with one row per widgetId
      // on each page.
      driver.execute(null, """CREATE TABLE ReactWidget (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    pageUrl TEXT NOT NULL,
          |    widgetId TEXT NOT NULL,
          |    widgetDataId TEXT,
          |    widgetTTL INTEGER,
          |    lastUpdatedTime INTEGER,
          |    widgetData TEXT,
          |    widgetType TEXT,
          |    FOREIGN KEY (pageUrl) REFERENCES ReactScreen(pageUrl) ON DELETE CASCADE,
          |    UNIQUE(pageUrl, widgetId)
          |)
          """.trimMargin(), 0)
      // Both link tables reference _id with no ON DELETE action, so with foreign keys on, deleting
      // a row that is still linked fails.
      driver.execute(null, """CREATE TABLE shared_data (
          |    _id TEXT NOT NULL PRIMARY KEY,
          |    namespace TEXT NOT NULL,
          |    data_id TEXT NOT NULL,
          |    data TEXT NOT NULL,
          |    UNIQUE(namespace, data_id)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """CREATE TABLE bottom_nav_bar (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    bottom_bar_id INTEGER,
          |    bottom_bar_data TEXT,
          |    visible_urls TEXT,
          |    last_layout_call_time INTEGER,
          |    ttl INTEGER
          |)
          """.trimMargin(), 0)
      // Link rows vanish with their ReactWidget row but never with their shared_data row.
      driver.execute(null, """CREATE TABLE ReactWidgetToSharedData (
          |    widgetId INTEGER NOT NULL,
          |    sharedDataId TEXT NOT NULL,
          |    FOREIGN KEY (widgetId) REFERENCES ReactWidget(id) ON DELETE CASCADE,
          |    FOREIGN KEY (sharedDataId) REFERENCES shared_data(_id),
          |    UNIQUE(widgetId, sharedDataId)
          |)
          """.trimMargin(), 0)
      // The same null rule as widget_details applies: several rows per screen may have a null
      // widget_id. Columns with DEFAULT 0 take that value when an insert omits them.
      driver.execute(null, """CREATE TABLE widget_details_v4 (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    screen_id INTEGER NOT NULL,
          |    widget_id TEXT,
          |    widget_type TEXT NOT NULL,
          |    layout_details TEXT,
          |    last_updated INTEGER,
          |    ttl INTEGER,
          |    hard_ttl INTEGER,
          |    data_provider TEXT,
          |    data TEXT,
          |    sharedData TEXT,
          |    widget_data_id TEXT,
          |    widget_header TEXT,
          |    widget_footer TEXT,
          |    widget_params TEXT,
          |    widget_tracking TEXT,
          |    widget_attributes TEXT,
          |    widget_view_type TEXT,
          |    widget_behavior  INTEGER DEFAULT 0,
          |    layout_id TEXT,
          |    transient_state TEXT,
          |    widget_position INTEGER,
          |    expanded_from TEXT,
          |    column_span INTEGER,
          |    sticker_mapping TEXT,
          |    is_prefetch_index INTEGER,
          |    element_id TEXT,
          |    guided_nav_list TEXT,
          |    is_stored_on_local_file INTEGER DEFAULT 0,
          |    FOREIGN KEY (screen_id) REFERENCES multi_widget_screen(_id) ON DELETE CASCADE,
          |    UNIQUE(screen_id, widget_id)
          |
          |)
          """.trimMargin(), 0)
      // Mirrors ReactWidgetToSharedData, linking widget_details_v4 rows instead of ReactWidget
      // rows.
      driver.execute(null, """CREATE TABLE widget_to_shared_data (
          |    widget_id INTEGER NOT NULL,
          |    shared_data_id TEXT NOT NULL,
          |    FOREIGN KEY (widget_id) REFERENCES widget_details_v4(_id) ON DELETE CASCADE,
          |    FOREIGN KEY (shared_data_id) REFERENCES shared_data(_id),
          |    UNIQUE(widget_id, shared_data_id)
          |)
          """.trimMargin(), 0)
      // The indexes come last because each one needs its table to exist.
      driver.execute(null,
          """CREATE INDEX screen_id ON widget_details (screen_id)""".trimMargin(), 0)
      driver.execute(null,
          """CREATE INDEX screen_to_text_index ON screen_tags (tag)""".trimMargin(),
          0)
      driver.execute(null,
          """CREATE INDEX screen_id_v4 ON widget_details_v4 (screen_id)""".trimMargin(),
          0)
    }

    // Does nothing for any pair of versions, so no data moves between schema versions.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
    }
  }
}
