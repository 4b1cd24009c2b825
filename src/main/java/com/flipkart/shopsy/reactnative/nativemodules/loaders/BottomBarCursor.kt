/*
 * Cursor wrapper that, on construction, reads the first row's bottom-bar JSON into a React map and
 * builds a set of URLs the bottom bar is visible for, then hands the rows through unchanged.
 */
package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.database.Cursor
import android.database.CursorWrapper
import android.database.MatrixCursor
import com.facebook.react.bridge.WritableNativeMap
import com.flipkart.shopsy.utils.URLUtils
import app.galsato.Adapters
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException
import app.serialization.map.JsonConverter

/**
 * A null cursor is replaced by an empty MatrixCursor with no columns, and map and
 * navigationUrlsSet then stay null.
 */
class BottomBarCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?) : CursorWrapper(cursor ?: MatrixCursor(arrayOfNulls<String>(0), 0)) {

    var map: WritableNativeMap? = null
    var navigationUrlsSet: MutableSet<String>? = null

    init {
        if (cursor != null) {
            // A cancelled load closes the source cursor before throwing, so it is not left open.
            if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                cursor.close()
                throw OperationCanceledException()
            }
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    map = WritableNativeMap()
                    map?.putMap("data", JsonConverter.from(cursor.getString(cursor.getColumnIndex("bottom_bar_data"))))

                    val jsonString = cursor.getString(cursor.getColumnIndex("visible_urls"))
                    val urlList: List<String> = if (jsonString != null) Adapters.URLS_LIST_ADAPTER.decode(jsonString) else mutableListOf()
                    // LinkedHashSet keeps input order and drops duplicates; a null column gives an
                    // empty set.
                    navigationUrlsSet = LinkedHashSet(urlList)
                    // URLs that are not absolute Flipkart URLs are also stored by their path
                    urlList.forEach {
                        if (URLUtils.startsWithHttp(it) && URLUtils.isValidFlipkartHostNameInUrl(it)) return@forEach
                        val urlPath = URLUtils.getUrlPath(URLUtils.getFlipkartUrl(it))
                        navigationUrlsSet?.add(urlPath)
                    }
                }
                // Rewinds to the first row for whoever reads the cursor next.
                cursor.moveToFirst()
            }
        }
    }


    override fun isClosed(): Boolean {
        return if (wrappedCursor != null) {
            try {
                super.isClosed()
            } catch (e: NullPointerException) {
                true
            }
        } else true
    }
}
