/*
 * Cursor wrapper that walks every row once at construction and turns each into a React Native slot
 * map, so JS receives widgetsData holding a slots array. Each slot holds its row position and,
 * under slotData, the widget's id, type, view type, data, tracking and header, plus layout params.
 * Autosuggest history rows also get padding decided by their position. The rows pass through
 * unchanged, rewound to the first one.
 */
package com.flipkart.shopsy.reactnative.nativemodules.loaders

import app.db.adapter.InboxMessageAdapter
import android.database.Cursor
import android.database.CursorWrapper
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore
import com.flipkart.shopsy.utils.PerfTracer
import database.WidgetMappers
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException

/**
 * Unlike the other cursors here, a null cursor is passed to CursorWrapper as is, and map then
 * stays null.
 */
class WidgetSlotsCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?) : CursorWrapper(cursor) {
    var map: WritableNativeMap? = null
        private set

    /**
     * Alias that reads and writes the same map, giving outside code a public setter.
     */
    var readbaleNativemap: WritableNativeMap?
        get() = map
        set(value) {
            map = value
        }

    init {
        if (cursor != null) {
            val tracer = PerfTracer("AS_RN_PREPARE_WRITABLE_MAP")
            tracer.start()
            // The tracer is already started; a cancelled load closes the source cursor and throws
            // before any map is built.
            if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                cursor.close()
                throw OperationCanceledException()
            }
            val arrayList = WritableNativeArray()
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        val widgetHolder = WritableNativeMap()
                        val widget = WritableNativeMap()
                        widget.putString("dataId", cursor.getString(cursor.getColumnIndex("_id")))
                        val dataString = cursor.getString(cursor.getColumnIndex("data"))
                        val marketPlace = cursor.getString(cursor.getColumnIndex("marketplace"))
                        val widgetData = WidgetMappers.widgetDataAdapter.decode(dataString)
                        val widgetMap = WritableNativeMap()
                        widgetMap.putString("type" , cursor.getString(cursor.getColumnIndex("widget_type")))
                        // viewType defaults to widget_type and is replaced by the decoded widgetId
                        // when one is present.
                        widgetMap.putString("viewType", cursor.getString(cursor.getColumnIndex("widget_type")))
                        if (widgetData != null && widgetData.widgetId != null) {
                            widgetMap.putString("viewType", widgetData.widgetId)
                        }
                        val trackingGson = InboxMessageAdapter.INSTANCE.read(dataString)
                        val data = if(trackingGson?.data != null) trackingGson.data else null
                        // Without tracking data the widget gets data null and no tracking or
                        // header keys; with it, tracking and header are always present, empty when
                        // their source is null.
                        if (trackingGson != null && data != null) {
                            val dataMap = WritableNativeMap()
                            val trackingMap = WritableNativeMap()
                            val headerMap = WritableNativeMap()
                            data.let { dataMap.merge(it) }
                            widgetMap.putMap("data", dataMap)
                            trackingGson.trackingMap?.let { trackingMap.merge(it) }
                            widgetMap.putMap("tracking", trackingMap)
                            trackingGson.header?.let { headerMap.merge(it) }
                            widgetMap.putMap("header", headerMap)
                        } else {
                            widgetMap.putMap("data", null)
                        }
                        val layoutParams = WritableNativeMap()
                        val widgetType = if(widgetData != null) widgetData.widgetType else null
                        // Comparison is case-sensitive; a null widgetType matches neither, so
                        // those rows get empty layoutParams.
                        if (widgetType.equals("AUTOSUGGEST_QUERY_WIDGET", false) ||
                                widgetType.equals("AUTOSUGGEST_QUERY_STORE_WIDGET", false)) {
                            // Autosuggest history rows get padding by their place in the list
                            val size = AutoSuggestHistoryStore.getHistoryListForMarketPlace(marketPlace).size
                            // For example, with three history entries, position 0 gets 0,10,0,0,
                            // position 1 gets 0,0,0,0 and position 2 gets 0,0,0,10, while a single
                            // entry at position 0 gets 0,10,0,10. A position equal to the
                            // configured maximum minus one also gets the last-row padding.
                            if (size == 1 && cursor.position == 0) {
                                layoutParams.putString("padding", "0,10,0,10")
                            } else if (cursor.position == 0) {
                                layoutParams.putString("padding", "0,10,0,0")
                            } else if (cursor.position == size - 1 || cursor.position == (FlipkartApplication.getConfigManager().autoSuggestMaxHistoryToShow - 1)) {
                                layoutParams.putString("padding", "0,0,0,10")
                            } else {
                                layoutParams.putString("padding", "0,0,0,0")
                            }
                        }
                        widget.putMap("widget", widgetMap)
                        widget.putMap("layoutParams", layoutParams)
                        widgetHolder.putInt("position", cursor.position)
                        widgetHolder.putMap("slotData", widget)
                        arrayList.pushMap(widgetHolder)
                    } while (cursor.moveToNext())
                }
                // Rewinds after the walk so readers start at the first row.
                cursor.moveToFirst()
            }
            val layoutMap = WritableNativeMap()
            layoutMap.putArray("slots", arrayList)
            map = WritableNativeMap()
            map?.putMap("widgetsData", layoutMap)
            tracer.stop()
        }
    }
}
