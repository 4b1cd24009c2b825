package app.event

import android.database.Cursor

import app.cache.converters.EventPageMapConverter
import app.cache.converters.JsonObjectConverter
import app.cache.converters.PageContextResponseConverter
import app.cache.converters.DalvoRixConverter
import app.cache.converters.TrackingContextConverter

import app.database.MultiWidgetScreen

import app.db.adapter.CyvaLorMapAdapter
import app.db.adapter.LayoutDetailsAdapter
import app.db.adapter.PageTransientDataAdapter
import app.db.adapter.RedirectionObjectAdapter
import app.db.adapter.WidgetDataModelV4Adapter

/**
 * Reads one screen row by fixed column index. The query must return columns in exactly this order
 * (0 to 34). Reordering or inserting a column shifts every later field.
 */
class PageCursorMapper {
    /**
     * The adapters are created once and shared by every map call, so they must hold no per-row
     * state.
     */
    companion object {
        /**
         * Every decode call is guarded by isNull, so no adapter ever receives null text.
         */
        val layoutDetailsAdapter = LayoutDetailsAdapter()
        /**
         * Decodes two columns: 17 into dataModel and 31 into widgetDataV2.
         */
        val widgetDataAdapter = WidgetDataModelV4Adapter()
        val trackingContextAdapter = TrackingContextConverter()
        val dalvoRixAdapter = DalvoRixConverter()
        val eventMapAdapter = EventPageMapConverter()
        /**
         * Decodes two columns: 22 into flowContext and 24 into serverExtras.
         */
        val jsonObjectAdapter = JsonObjectConverter()
        val redirectionObjectColumnAdapter = RedirectionObjectAdapter()
        val cyvaLorListAdapter = CyvaLorMapAdapter()
        val pageContextResponseAdapter = PageContextResponseConverter()
        val pageTransientDataColumnAdapter = PageTransientDataAdapter()

        // Builds a screen row from the cursor by column index; nullable columns map to null.
        fun map(cursor: Cursor): MultiWidgetScreen = MultiWidgetScreen(
            id = cursor.getLong(0),
            screenName = cursor.getString(1),
            flowId = if (cursor.isNull(2)) null else cursor.getString(2),
            layoutDetails = if(cursor.isNull(3)) null else layoutDetailsAdapter.decode(
                cursor.getString(
                    3
                )
            ),
            lastLayoutCall = if(cursor.isNull(4)) null else cursor.getLong(4),
            pageTtl = if(cursor.isNull(5)) null else cursor.getLong(5),
            contextId = if (cursor.isNull(6)) null else cursor.getString(6),
            pageContext = if(cursor.isNull(7)) null else pageContextResponseAdapter.decode(
                cursor.getString(7)
            ),
            tracking = if(cursor.isNull(8)) null else trackingContextAdapter.decode(
                cursor.getString(8)
            ),
            dalvoRix = if(cursor.isNull(9)) null else dalvoRixAdapter.decode(
                cursor.getString(9)
            ),
            networkState = cursor.getString(10),
            screenType = cursor.getString(11),
            pageKey = if (cursor.isNull(12)) null else cursor.getString(12),
            pageType = if (cursor.isNull(13)) null else cursor.getString(13),
            forceRefreshData = cursor.getLong(14),
            cacheKey = if (cursor.isNull(15)) null else cursor.getString(15),
            cacheTimestamp = if (cursor.isNull(16)) null else cursor.getLong(16),
            dataModel = if(cursor.isNull(17)) null else widgetDataAdapter.decode(cursor.getString(17)),
            pageData =  if(cursor.isNull(18)) null else pageTransientDataColumnAdapter.decode(cursor.getString(18)),
            pageVersion = if (cursor.isNull(19)) null else cursor.getString(19),
            pageExpiry = if (cursor.isNull(20)) null else cursor.getLong(20),
            lastModified = if (cursor.isNull(21)) null else cursor.getLong(21),
            flowContext = if(cursor.isNull(22)) null else jsonObjectAdapter.decode(cursor.getString(22)),
            maxAge = if (cursor.isNull(23)) null else cursor.getLong(23),
            serverExtras = if(cursor.isNull(24)) null else jsonObjectAdapter.decode(cursor.getString(24)),
            createdOn = if (cursor.isNull(25)) null else cursor.getLong(25),
            updatedOn = if (cursor.isNull(26)) null else cursor.getLong(26),
            viewedOn = if (cursor.isNull(27)) null else cursor.getLong(27),
            syncedOn = if (cursor.isNull(28)) null else cursor.getLong(28),
            eventLinks = if (cursor.isNull(29)) null else eventMapAdapter.decode(cursor.getString(29)),
            cmOfferDetail = if (cursor.isNull(30)) null else redirectionObjectColumnAdapter.decode(
                cursor.getString(30)
            ),
            widgetDataV2 = if (cursor.isNull(31)) null else widgetDataAdapter.decode(cursor.getString(31)),
            sessionId = if (cursor.isNull(32)) null else cursor.getString(32),
            cyvaLorMap = if(cursor.isNull(33)) null else cyvaLorListAdapter.decode(cursor.getString(33)),
            eventTracking = if (cursor.isNull(34)) null else cursor.getString(34)
        )

    }
}
