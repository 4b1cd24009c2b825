/*
 * Turns the current row of a database cursor into a MultiWidgetScreen by reading columns 0 through
 * 34 by fixed index. Text columns that hold encoded objects are decoded through converter and
 * adapter instances kept in the companion object. The cursor must already be positioned on a row,
 * and its projection must list the columns in exactly the order these indices assume. A reordered
 * or shortened query would give values to the wrong fields or fail on the read. Columns 0, 1, 10,
 * 11 and 14 are read directly, while every other column is checked with isNull first.
 */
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
 * Holds no instance state; every member sits in the companion, so callers use PageCursorMapper.map
 * without constructing an object.
 */
class PageCursorMapper {
    /**
     * Each decoder is created once and reused by every map call, for every row mapped.
     */
    companion object {
        /**
         * Decodes column 3 into layout_details.
         */
        val layoutDetailsAdapter = LayoutDetailsAdapter()
        /**
         * Decodes two columns: 17 into page_title_widget and 31 into navigation_widget.
         */
        val widgetDataAdapter = WidgetDataModelV4Adapter()
        /**
         * Decodes column 8 into tracking_context.
         */
        val trackingContextAdapter = TrackingContextConverter()
        /**
         * Decodes column 9 into page_tracking.
         */
        val dalvoRixAdapter = DalvoRixConverter()
        /**
         * Decodes column 29 into events_map.
         */
        val eventMapAdapter = EventPageMapConverter()
        /**
         * Decodes two columns: 22 into page_context_v4 and 24 into pagination_cursor.
         */
        val jsonObjectAdapter = JsonObjectConverter()
        /**
         * Decodes column 30 into redirection_context.
         */
        val redirectionObjectColumnAdapter = RedirectionObjectAdapter()
        /**
         * Decodes column 33 into guided_nav_list.
         */
        val cyvaLorListAdapter = CyvaLorMapAdapter()
        /**
         * Decodes column 7 into page_context.
         */
        val pageContextResponseAdapter = PageContextResponseConverter()
        /**
         * Decodes column 18 into page_transient_data.
         */
        val pageTransientDataColumnAdapter = PageTransientDataAdapter()

        // Builds a screen row from the cursor by column index; nullable columns map to null.
        fun map(cursor: Cursor): MultiWidgetScreen = MultiWidgetScreen(
            _id = cursor.getLong(0),
            screen_name = cursor.getString(1),
            layout_id = if (cursor.isNull(2)) null else cursor.getString(2),
            layout_details = if(cursor.isNull(3)) null else layoutDetailsAdapter.decode(
                cursor.getString(
                    3
                )
            ),
            last_layout_call_time = if(cursor.isNull(4)) null else cursor.getLong(4),
            page_ttl = if(cursor.isNull(5)) null else cursor.getLong(5),
            screen_title = if (cursor.isNull(6)) null else cursor.getString(6),
            page_context = if(cursor.isNull(7)) null else pageContextResponseAdapter.decode(
                cursor.getString(7)
            ),
            tracking_context = if(cursor.isNull(8)) null else trackingContextAdapter.decode(
                cursor.getString(8)
            ),
            page_tracking = if(cursor.isNull(9)) null else dalvoRixAdapter.decode(
                cursor.getString(9)
            ),
            NETWORK_STATE = cursor.getString(10),
            screen_type = cursor.getString(11),
            base_impression_id = if (cursor.isNull(12)) null else cursor.getString(12),
            parent_request_id = if (cursor.isNull(13)) null else cursor.getString(13),
            force_refresh_data = cursor.getLong(14),
            page_hash = if (cursor.isNull(15)) null else cursor.getString(15),
            span_count = if (cursor.isNull(16)) null else cursor.getLong(16),
            page_title_widget = if(cursor.isNull(17)) null else widgetDataAdapter.decode(cursor.getString(17)),
            page_transient_data =  if(cursor.isNull(18)) null else pageTransientDataColumnAdapter.decode(cursor.getString(18)),
            error_message = if (cursor.isNull(19)) null else cursor.getString(19),
            page_back_ttl = if (cursor.isNull(20)) null else cursor.getLong(20),
            page_hard_ttl = if (cursor.isNull(21)) null else cursor.getLong(21),
            page_context_v4 = if(cursor.isNull(22)) null else jsonObjectAdapter.decode(cursor.getString(22)),
            ask_user_for_refresh = if (cursor.isNull(23)) null else cursor.getLong(23),
            pagination_cursor = if(cursor.isNull(24)) null else jsonObjectAdapter.decode(cursor.getString(24)),
            has_more_pages = if (cursor.isNull(25)) null else cursor.getLong(25),
            local_only = if (cursor.isNull(26)) null else cursor.getLong(26),
            page_number = if (cursor.isNull(27)) null else cursor.getLong(27),
            infinite_page = if (cursor.isNull(28)) null else cursor.getLong(28),
            events_map = if (cursor.isNull(29)) null else eventMapAdapter.decode(cursor.getString(29)),
            redirection_context = if (cursor.isNull(30)) null else redirectionObjectColumnAdapter.decode(
                cursor.getString(30)
            ),
            navigation_widget = if (cursor.isNull(31)) null else widgetDataAdapter.decode(cursor.getString(31)),
            element_id = if (cursor.isNull(32)) null else cursor.getString(32),
            guided_nav_list = if(cursor.isNull(33)) null else cyvaLorListAdapter.decode(cursor.getString(33)),
            vellatro_context = if (cursor.isNull(34)) null else cursor.getString(34)
        )

    }
}
