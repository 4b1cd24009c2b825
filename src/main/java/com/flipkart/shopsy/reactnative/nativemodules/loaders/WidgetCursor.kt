/*
 * Parses every widget row in the constructor, after the same cancellation check as the other
 * loader cursors. Each row becomes a slot {position, slotData}. slotData carries the ids,
 * layoutParams, columnSpan and a widget map. That widget map holds the type, viewType, the decoded
 * data and each JSON column listed in WIDGET_JSON_PROPS. The cursor is left on its first row
 * afterwards.
 */
package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.database.Cursor
import android.database.CursorWrapper
import android.database.MatrixCursor
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException
import app.db.adapter.ReactWidgetDataModelAdapter
import app.serialization.map.JsonConverter
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ResponseCache

/**
 * Builds {widgetsData: {slots: [...]}} with one slot per widget row, in row order: the row's
 * columns go back under the prop names the storage module stored them from, and the widget's
 * {type, data} is decoded through the response cache when one is given. A null cursor leaves map
 * null.
 */
class WidgetCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?, responseCache: ResponseCache?) : CursorWrapper(cursor ?: MatrixCursor(arrayOfNulls<String>(0), 0)) {

    var map: WritableNativeMap? = null

    init {
        if (cursor != null) {
            if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                cursor.close()
                throw OperationCanceledException()
            }
            val slots = WritableNativeArray()
            if (cursor.moveToFirst()) {
                do {
                    val widget = WritableNativeMap()
                    widget.putString("type", columnString(cursor, "widget_type"))
                    widget.putString("viewType", columnString(cursor, "widget_view_type"))
                    val dataString = columnString(cursor, "data")
                    // With a response cache, the data text is decoded through responseCache.get;
                    // without one, ReactWidgetDataModelAdapter reads it directly.
                    val dataEvent = if (responseCache != null) responseCache.get(dataString, "data") else ReactWidgetDataModelAdapter.INSTANCE.read(dataString)
                    // The decoded data is copied into a new map with merge. The widget gets no
                    // data key when decoding gives null or no data.
                    dataEvent?.data?.let { widget.putMap("data", WritableNativeMap().apply { merge(it) }) }
                    // A prop is added only when its column holds text. For example, a row with
                    // widget_header text gets widget.header, and one without gets no header key.
                    for ((prop, column) in WIDGET_JSON_PROPS) {
                        columnString(cursor, column)?.let { widget.putMap(prop, JsonConverter.from(it)) }
                    }
                    val slotData = WritableNativeMap()
                    slotData.putString("id", columnString(cursor, "widget_id"))
                    slotData.putString("dataId", columnString(cursor, "widget_data_id"))
                    slotData.putString("layoutId", columnString(cursor, "layout_id"))
                    slotData.putString("elementId", columnString(cursor, "element_id"))
                    columnString(cursor, "layout_details")?.let { slotData.putMap("layoutParams", JsonConverter.from(it)) }
                    // toInt throws NumberFormatException on non-numeric text, which ends the load.
                    columnString(cursor, "column_span")?.let { slotData.putInt("columnSpan", it.toInt()) }
                    slotData.putMap("widget", widget)
                    val slot = WritableNativeMap()
                    // Uses widget_position when present, otherwise the row's zero-based cursor
                    // position. For example, the third row without that column gets 2.
                    slot.putInt("position", columnString(cursor, "widget_position")?.toInt() ?: cursor.position)
                    slot.putMap("slotData", slotData)
                    slots.pushMap(slot)
                } while (cursor.moveToNext())
                cursor.moveToFirst()
            }
            val widgetsData = WritableNativeMap()
            widgetsData.putArray("slots", slots)
            // An empty cursor still yields {widgetsData:{slots:[]}}, not a null map.
            map = WritableNativeMap().apply { putMap("widgetsData", widgetsData) }
        }
    }

    private companion object {
        /**
         * Maps each widget prop name to the column it is read from; the behaviour prop reads the
         * widget_behavior column, as written.
         */
        val WIDGET_JSON_PROPS = mapOf(
            "header" to "widget_header", "footer" to "widget_footer", "tracking" to "widget_tracking",
            "widgetAttributes" to "widget_attributes", "params" to "widget_params",
            "behaviour" to "widget_behavior", "transientData" to "transient_state"
        )
    }
}
