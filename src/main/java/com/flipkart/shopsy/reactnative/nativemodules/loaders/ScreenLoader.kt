package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.os.CancellationSignal

/**
 * Loads the screen row of a React page into a ScreenCursor; a query that gave no cursor becomes a
 * RetryCursor.
 */
class ScreenLoader(context: Context, uri: Uri, projection: Array<String>?, whereClause: String?, whereArgs: Array<String>?, sortOrder: String?, loaderCallback: LoaderCallback) :
    CallbackCursorLoader(context, uri, projection, whereClause, whereArgs, sortOrder, loaderCallback) {
    override fun getCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?): Cursor? {
        return if (cursor == null) RetryCursor(null) else ScreenCursor(cursor, cancellationSignal)
    }
}
