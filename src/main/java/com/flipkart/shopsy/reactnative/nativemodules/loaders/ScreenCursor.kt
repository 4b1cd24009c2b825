/*
 * Wraps the screen query's cursor and parses it in the constructor, on the loader's background
 * thread, so the fragment later reads ready fields. The cancellation check runs before any column
 * is read. Each column goes through columnString, so an absent or NULL column simply leaves its
 * key or field out. Context, transient data and layout columns are JSON text converted with
 * JsonConverter. The event, redirection and guided navigation columns are decoded through the
 * PageCursorMapper adapters.
 */
package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.database.Cursor
import android.database.CursorWrapper
import android.database.MatrixCursor
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException
import app.cart.model.NavigationData
import app.event.PageCursorMapper
import app.model8.Pricing
import app.serialization.map.JsonConverter
import com.facebook.react.bridge.WritableNativeMap
import cyvalor.CyvaLorItem

/**
 * Reads the first screen row: its page props go to React under "pageData" (by the prop names the
 * storage module writes them from), a screen in ERROR state adds "errorData", and the page events,
 * redirection, guided navigation tips and vellatro context are kept for the fragment. A null or
 * empty cursor leaves everything null.
 */
class ScreenCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?) : CursorWrapper(cursor ?: MatrixCursor(arrayOfNulls<String>(0), 0)) {

    /**
     * Stays null until a first row is read; it then holds networkState, pageData and, for an ERROR
     * screen, errorData.
     */
    var map: WritableNativeMap? = null
    var pageEventMap: HashMap<String, NavigationData>? = null
    var redirectionObject: Pricing? = null
    var elementId: String? = null
    var guidedNavigationTipList: Map<String, List<CyvaLorItem>>? = null
    var vellatroContext: String? = null

    init {
        if (cursor != null) {
            // Nothing is parsed for a cancelled load. The cursor is closed here because the throw
            // means no wrapper is returned to close it later.
            if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                cursor.close()
                throw OperationCanceledException()
            }
            // Only the first row is read; any further rows are ignored.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                pageEventMap = columnString(cursor, "events_map")?.let { PageCursorMapper.eventMapAdapter.decode(it) }
                redirectionObject = columnString(cursor, "redirection_context")?.let { PageCursorMapper.redirectionObjectColumnAdapter.decode(it) }
                guidedNavigationTipList = columnString(cursor, "guided_nav_list")?.let { PageCursorMapper.cyvaLorListAdapter.decode(it) }
                elementId = columnString(cursor, "element_id")
                vellatroContext = columnString(cursor, "vellatro_context")

                val pageData = WritableNativeMap()
                pageData.putString("pageTitle", columnString(cursor, "screen_title"))
                pageData.putString("pageHash", columnString(cursor, "page_hash"))
                pageData.putString("baseImpressionId", columnString(cursor, "base_impression_id"))
                // Reuses the field read above, so the fragment and React see the same element id.
                pageData.putString("elementId", elementId)
                columnString(cursor, "page_context_v4")?.let { pageData.putMap("pageContext", JsonConverter.from(it)) }
                columnString(cursor, "page_transient_data")?.let { pageData.putMap("pageTransientData", JsonConverter.from(it)) }
                columnString(cursor, "layout_details")?.let { pageData.putMap("layoutParams", JsonConverter.from(it)) }
                // The column is text; toInt throws NumberFormatException on non-numeric text,
                // which ends the load.
                columnString(cursor, "span_count")?.let { pageData.putInt("spanCount", it.toInt()) }
                // Only the exact text "1" gives true; for example "0" or "true" both give false.
                columnString(cursor, "has_more_pages")?.let { pageData.putBoolean("hasMorePages", it == "1") }
                val screenMap = WritableNativeMap()
                screenMap.putString("networkState", columnString(cursor, "NETWORK_STATE"))
                screenMap.putMap("pageData", pageData)
                // The match ignores case, so "error" also adds errorData; a NULL network state
                // never does.
                if ("ERROR".equals(columnString(cursor, "NETWORK_STATE"), ignoreCase = true)) {
                    val errorData = WritableNativeMap()
                    errorData.putString("errorMessage", columnString(cursor, "error_message"))
                    screenMap.putMap("errorData", errorData)
                }
                map = screenMap
                // Leaves the wrapped cursor on its first row for whoever reads it next.
                cursor.moveToFirst()
            }
        }
    }
}

/** The column's text, or null when the row has no such column or holds NULL there. */
internal fun columnString(cursor: Cursor, column: String): String? {
    // getColumnIndex gives -1 for a column the projection lacks, so this returns null rather than
    // passing -1 on.
    val index = cursor.getColumnIndex(column)
    return if (index < 0 || cursor.isNull(index)) null else cursor.getString(index)
}
