/*
 * Cursor loader that reuses CallbackCursorLoader's query flow and, when the callback is ready,
 * wraps the result in BottomBarCursor so its map and URL set are built on the loader's background
 * thread.
 */
package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ResponseCache
import androidx.core.os.CancellationSignal

class BottomBarCursorLoader(context: Context, uri: Uri, projection: Array<String>?, whereClause: String?, whereArgs: Array<String>?, sortOrder: String?, loaderCallback: LoaderCallback, responseCache: ResponseCache?)
    : CallbackCursorLoader(context, uri, projection, whereClause, whereArgs, sortOrder, loaderCallback) {
    override fun getCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?): Cursor? {
       return BottomBarCursor(cursor,cancellationSignal)
    }
}
