package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.os.CancellationSignal

/**
 * Loads the shared data rows of a React page into a SharedDataCursor, with the same delivery
 * flag as the widget loader.
 */
class SharedDataLoader(context: Context, uri: Uri, projection: Array<String>?, whereClause: String?, whereArgs: Array<String>?, sortOrder: String?, loaderCallback: LoaderCallback) :
    WidgetLoader(context, uri, projection, whereClause, whereArgs, sortOrder, loaderCallback, null) {
    override fun getCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?): Cursor? {
        return if (cursor == null) RetryCursor(null) else SharedDataCursor(cursor, cancellationSignal)
    }
}
