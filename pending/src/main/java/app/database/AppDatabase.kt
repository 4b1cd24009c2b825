package app.database

import app.cache.newInstance
import app.cache.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import com.squareup.sqldelight.db.SqlDriver

/**
 * One Transacter over every query group, so a transaction opened here can wrap calls from any of
 * them.
 */
public interface AppDatabase : Transacter {
  public val appConfigQueries: AppConfigDatabase

  public val autoSuggestQueryV4Queries: CacheDatabase

  public val autoSuggestResultsV4Queries: SharedDataDatabase

  public val bottomBarQueries: BottomBarQueries

  public val bottomNavigationQueries: BottomNavigationQueries

  public val browseHistoryQueries: BrowseHistoryQueries

  public val vellatroQueries: VellatroQueries

  public val prefetchedScreenQueries: PrefetchedScreenQueries

  public val reactScreenQueries: ScreenQueries

  public val reactWidgetQueries: WidgetQueries

  public val reactWidgetToSharedDataQueries: WidgetToSharedDataQueries

  public val screenQueries: TransactionQueries

  public val screenTagsQueries: SimpleTransactionQueries

  public val sharedDataQueries: SharedDataQueries

  public val widgetQueries: SharedDataTransacter

  public val widgetToSharedDataQueries: TransientStateTransacter

  public val widgetV4Queries: ViewDataQueries

  public val wishlistQueries: WidgetDetailsDatabase

  public override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn:
      TransactionWithReturn<R>.() -> R): R

  public override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  public companion object AppDatabaseCompanion {
    // Arguments go to newInstance by position, so adding or reordering an adapter means changing
    // both lists together.
    public operator fun invoke(
      driver: SqlDriver,
      ReactScreenAdapter: ScreenRecord.PageTagsAdapter,
      auto_suggest_resultsV4Adapter: AutoSuggestResultsV4.AutoSuggestResultsV4DataAdapter,
      bottom_nav_barAdapter: BottomNavBarAdapters,
      bottom_navigationAdapter: ActionTooltipAdapters,
      multi_widget_screenAdapter: MultiWidgetScreen.ScreenColumnAdapters,
      widget_detailsAdapter: WidgetColumnAdapters,
      widget_details_v4Adapter: WidgetDetails.ColumnAdapters
    ): AppDatabase = AppDatabase::class.newInstance(driver, ReactScreenAdapter,
        auto_suggest_resultsV4Adapter, bottom_nav_barAdapter, bottom_navigationAdapter,
        multi_widget_screenAdapter, widget_detailsAdapter, widget_details_v4Adapter)

    // Takes no driver, so it can be called before the SqlDriver that invoke needs exists.
    public fun getSchema(): SqlDriver.Schema = AppDatabase::class.schema
  }
}
