package database

import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.database.AppDatabase
import dbschema.CardTable
import dbschema.EventAdapter
import dbschema.LayoutDatabase
import dbschema.PageAdapter
import dbschema.ProductAdapter
import dbschema.SessionAdapter
import dbschema.WidgetModel
import app.codec.ActionAdapter
import app.codec.CustomDataModelAdapter
import app.codec.LayoutDetailsAdapter
import app.codec.TooltipValueAdapter
import app.codec.TrackingParamsAdapter
import app.codec.WidgetItemFooterValueAdapter
import app.codec.WidgetItemHeaderValueAdapter
import app.codec.WidgetLayoutAdapter
import app.codec.WidgetModelAdapter
import schema.AppSchema
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.event.PageCursorMapper as AdapterRegistry
import database.WidgetRecordMappers;

/**
 * Constructor is private, so callers go through the shared instance. Every database built here
 * shares the one set of companion adapters.
 */
class DatabaseFactory private constructor() {

    /**
     * Returns null when no config is given. Otherwise it wraps the config in a driver and builds
     * through the shared instance.
     */
    fun createDatabase(params: SupportSQLiteOpenHelper?): AppDatabase? {
        return params?.let {
            AndroidSqliteDriver(it).let { driver ->
                instance.createDatabase(driver)
            }
        }
    }

    fun createDatabase(driver: AndroidSqliteDriver): AppDatabase {
        // Arguments are positional and must follow the generated constructor's order: card,
        // layout, session, event, page, product, widget.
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

    /**
     * Companion properties initialize in declaration order on first access. The instance is
     * created before the adapters, but it reads them only inside createDatabase, by which point
     * they are set.
     */
    companion object {
        val instance = DatabaseFactory()


        @Suppress("MaxLineLength")
        private val layoutAdapter: LayoutDatabase.Adapter =
            LayoutDatabase.Adapter(WidgetModelAdapter())

        /**
         * The session and card adapters each get their own AppSchema instance.
         */
        @Suppress("MaxLineLength")
        private val sessionAdapter: SessionAdapter =
            SessionAdapter(AppSchema())

        @Suppress("MaxLineLength")
        private val eventAdapter: EventAdapter =
            EventAdapter(ActionAdapter(), TooltipValueAdapter())

        /**
         * Positional slots: jsonObjectAdapter and widgetDataAdapter each fill two columns.
         * Reordering adapters of the same type would still compile but bind the wrong columns.
         */
        @Suppress("MaxLineLength")
        private val pageAdapter: PageAdapter.Adapter =
            PageAdapter.Adapter(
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

        @Suppress("MaxLineLength")
        private val productAdapter: ProductAdapter =
            ProductAdapter(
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
         * WidgetModel.Adapter parameters.
         */
        @Suppress("MaxLineLength")
        private val widgetAdapter: WidgetModel.Adapter =
            WidgetModel.Adapter(
                AdapterRegistry.layoutDetailsAdapter,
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
        private val cardAdapter: CardTable.Adapter =
            CardTable.Adapter(AppSchema())
    }
}
