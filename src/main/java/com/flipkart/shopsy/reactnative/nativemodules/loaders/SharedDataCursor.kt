/*
 * Parses every row in the constructor, after the same cancellation check as the other loader
 * cursors. A LinkedHashMap groups the rows by namespace in first-seen order. The groups are then
 * copied into one WritableNativeMap.
 */
package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.database.Cursor
import android.database.CursorWrapper
import android.database.MatrixCursor
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException
import app.serialization.map.JsonConverter
import com.facebook.react.bridge.WritableNativeMap

/**
 * Builds {namespace: {dataId: data}} from every shared data row, the data decoded from its JSON
 * text. A null cursor leaves map null.
 */
class SharedDataCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?) : CursorWrapper(cursor ?: MatrixCursor(arrayOfNulls<String>(0), 0)) {

    var map: WritableNativeMap? = null

    init {
        if (cursor != null) {
            if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                cursor.close()
                throw OperationCanceledException()
            }
            val namespaces = LinkedHashMap<String, WritableNativeMap>()
            if (cursor.moveToFirst()) {
                do {
                    // Rows with a NULL namespace or data_id are skipped. In a do-while, continue
                    // jumps to the moveToNext condition, so the loop goes on.
                    val namespace = cursor.getString(cursor.getColumnIndex("namespace")) ?: continue
                    val dataId = cursor.getString(cursor.getColumnIndex("data_id")) ?: continue
                    val data = cursor.getString(cursor.getColumnIndex("data"))
                    // A repeated dataId in one namespace overwrites the earlier entry. For
                    // example, rows (cart,a), (cart,b), (user,a) give {cart:{a,b}, user:{a}}.
                    namespaces.getOrPut(namespace) { WritableNativeMap() }.putMap(dataId, data?.let { JsonConverter.from(it) })
                } while (cursor.moveToNext())
                cursor.moveToFirst()
            }
            // An empty cursor still gives an empty map here, not null.
            map = WritableNativeMap().apply { namespaces.forEach { (name, values) -> putMap(name, values) } }
        }
    }
}
