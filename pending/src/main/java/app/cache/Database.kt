package app.cache

import app.database.ActionTooltipAdapters
import app.database.AppDatabase
import app.database.AutoSuggestResultsV4
import app.database.BottomNavBarAdapters
import app.database.MultiWidgetScreen
import app.database.ScreenRecord
import app.database.WidgetColumnAdapters
import app.database.WidgetDetails as WidgetDetailsV4
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Returns the single DatabaseSchema object. Read it as AppDatabase::class.schema to create the
 * tables on a new driver.
 */
public val KClass<AppDatabase>.schema: SqlDriver.Schema
  get() = AppDatabaseImpl.DatabaseSchema

/**
 * Only wraps the driver and creates no tables, so the schema must already exist. Each adapter
 * lands in the AppDatabaseImpl property of the same name.
 */
public fun KClass<AppDatabase>.newInstance(
  driver: SqlDriver,
  ReactScreenAdapter: ScreenRecord.PageTagsAdapter,
  auto_suggest_resultsV4Adapter: AutoSuggestResultsV4.AutoSuggestResultsV4DataAdapter,
  bottom_nav_barAdapter: BottomNavBarAdapters,
  bottom_navigationAdapter: ActionTooltipAdapters,
  multi_widget_screenAdapter: MultiWidgetScreen.ScreenColumnAdapters,
  widget_detailsAdapter: WidgetColumnAdapters,
  widget_details_v4Adapter: WidgetDetailsV4.ColumnAdapters
): AppDatabase = AppDatabaseImpl(driver, ReactScreenAdapter, auto_suggest_resultsV4Adapter,
    bottom_nav_barAdapter, bottom_navigationAdapter, multi_widget_screenAdapter,
    widget_detailsAdapter, widget_details_v4Adapter)
