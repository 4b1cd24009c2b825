/*
 * Assembles the SQLDelight AppDatabase by passing a driver and a fixed set of column adapters to
 * the generated constructor. The adapters are built once in the companion object and shared by
 * every database the factory creates. They mix freshly constructed codecs with adapters taken from
 * AdapterRegistry and WidgetRecordMappers. Callers reach the factory through the single instance,
 * and the nullable overload wraps a SupportSQLiteOpenHelper in an AndroidSqliteDriver before
 * handing it to the driver overload.
 */
package database

import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.database.AppDatabase
import app.database.ActionTooltipAdapters
import app.database.AutoSuggestResultsV4
import app.database.BottomNavBarAdapters
import app.database.MultiWidgetScreen
import app.database.ScreenRecord
import app.database.WidgetColumnAdapters
import app.database.WidgetDetails
import app.codec.ActionAdapter
import app.codec.CustomDataModelAdapter
import app.codec.LayoutDetailsAdapter
import app.codec.TooltipValueAdapter
import app.codec.TrackingParamsAdapter
import app.codec.WidgetItemFooterValueAdapter
import app.codec.WidgetItemHeaderValueAdapter
import app.codec.WidgetLayoutAdapter
import app.codec.WidgetModelAdapter
import app.galsato.StringListAdapter
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.event.PageCursorMapper as AdapterRegistry
import database.WidgetRecordMappers;

class DatabaseFactory private constructor() {

    /**
     * A null helper short-circuits to null without creating a driver, while a non-null one always
     * yields a database.
     */
    fun createDatabase(params: SupportSQLiteOpenHelper?): AppDatabase? {
        return params?.let {
            AndroidSqliteDriver(it).let { driver ->
                instance.createDatabase(driver)
            }
        }
    }

    fun createDatabase(driver: AndroidSqliteDriver): AppDatabase {
        // Adapters are matched to the generated parameters by position, so their order here, not
        // their property names, decides which table each one serves.
        return AppDatabase(
            driver,
            cardAdapter,
            layoutAdapter,
            sessionAdapter,
            eventAdapter,
            pageAdapter,
            productAdapter,
            widgetAdapter
        )
    }

    companion object {
        /**
         * This is declared before the adapters, so it is constructed first. That is harmless only
         * because the constructor reads none of them; if it did, it would see them still null.
         */
        val instance = DatabaseFactory()


        @Suppress("MaxLineLength")
        private val layoutAdapter: AutoSuggestResultsV4.AutoSuggestResultsV4DataAdapter =
            AutoSuggestResultsV4.AutoSuggestResultsV4DataAdapter(WidgetModelAdapter())

        /**
         * The session and card adapters each get their own StringListAdapter instance.
         */
        @Suppress("MaxLineLength")
        private val sessionAdapter: BottomNavBarAdapters =
            BottomNavBarAdapters(StringListAdapter())

        @Suppress("MaxLineLength")
        private val eventAdapter: ActionTooltipAdapters =
            ActionTooltipAdapters(ActionAdapter(), TooltipValueAdapter())

        /**
         * These are twelve positional adapters. jsonObjectAdapter and widgetDataAdapter each
         * appear twice, so one shared instance serves two columns apiece, and the list must keep
         * this exact order to line up with the generated parameters.
         */
        @Suppress("MaxLineLength")
        private val pageAdapter: MultiWidgetScreen.ScreenColumnAdapters =
            MultiWidgetScreen.ScreenColumnAdapters(
                AdapterRegistry.layoutDetailsAdapter,
                AdapterRegistry.pageContextResponseAdapter,
                AdapterRegistry.trackingContextAdapter,
                AdapterRegistry.dalvoRixAdapter,
                AdapterRegistry.widgetDataAdapter,
                AdapterRegistry.pageTransientDataColumnAdapter,
                AdapterRegistry.jsonObjectAdapter,
                AdapterRegistry.jsonObjectAdapter,
                AdapterRegistry.eventMapAdapter,
                AdapterRegistry.redirectionObjectColumnAdapter ,
                AdapterRegistry.widgetDataAdapter,
                AdapterRegistry.cyvaLorListAdapter
            )

        /**
         * Each column gets a new codec instance except the JSON column, which reuses the
         * registry's shared jsonObjectAdapter.
         */
        @Suppress("MaxLineLength")
        private val productAdapter: WidgetColumnAdapters =
            WidgetColumnAdapters(
                LayoutDetailsAdapter(),
                CustomDataModelAdapter(),
                WidgetItemHeaderValueAdapter(),
                AdapterRegistry.jsonObjectAdapter,
                TrackingParamsAdapter(),
                WidgetLayoutAdapter(),
                WidgetItemFooterValueAdapter()
            )

        /**
         * Mixes registry and WidgetRecordMappers adapters. The order must match the generated
         * WidgetDetails.ColumnAdapters parameters.
         */
        @Suppress("MaxLineLength")
        private val widgetAdapter: WidgetDetails.ColumnAdapters =
            WidgetDetails.ColumnAdapters(
                LayoutDetailsAdapter(),
                AdapterRegistry.widgetDataAdapter,
                WidgetRecordMappers.widgetSharedDataAdapter,
                WidgetRecordMappers.widgetHeaderAdapter,
                WidgetRecordMappers.widgetFooterAdapter,
                WidgetRecordMappers.widgetParamsAdapter ,
                WidgetRecordMappers.widgetTrackingAdapter,
                WidgetRecordMappers.widgetLayoutAdapter,
                WidgetRecordMappers.transientDataAdapter,
                WidgetRecordMappers.cyvaLorListAdapter
            )

        @Suppress("MaxLineLength")
        private val cardAdapter: ScreenRecord.PageTagsAdapter =
            ScreenRecord.PageTagsAdapter(StringListAdapter())
    }
}
