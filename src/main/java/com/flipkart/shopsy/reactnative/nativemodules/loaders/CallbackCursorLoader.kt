/*
 * Query loader that tags each background load with whether content changed since the previous
 * load. It then wraps the result based on the callback's readiness: through getCursor, which
 * subclasses override, when ready, and in FallbackCursor otherwise.
 */
package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.flipkart.shopsy.browse.QueryCursorLoader
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException

open class CallbackCursorLoader(context: Context, uri: Uri, projection: Array<String>?, whereClause: String?, whereArgs: Array<String>?, sortOrder: String?, val loaderCallback: LoaderCallback) :
    QueryCursorLoader(context, uri, projection, whereClause, whereArgs, sortOrder, null){
    private var cancellationSignal: CancellationSignal? = null
    /**
     * Set by onContentChanged and consumed by the next load.
     */
    var contentChanged = false
    open fun getCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?): Cursor? {
        return WidgetSlotsCursor(cursor , cancellationSignal)
    }

    override fun onContentChanged() {
        super.onContentChanged()
        this.contentChanged = true
    }

    override fun loadInBackground(): Cursor? {
        cancellationSignal = CancellationSignal()
        synchronized(this) {
            if (isLoadInBackgroundCanceled) {
                throw OperationCanceledException()
            }
        }
        var cursor :Cursor?
        try {
            val previousUri = getUri()

            // Adds ignore_layout_call=true only for the first load after a content change; the
            // flag is cleared right after being read.
            setUri(previousUri.buildUpon()
                    .appendQueryParameter("ignore_layout_call" , contentChanged.toString())
                    .build())

            this.contentChanged = false
            cursor = try {
                super.loadInBackground()
            } finally {
                // Restoring the URI in finally stops the parameter from piling up on later loads,
                // even when the query throws.
                setUri(previousUri)
            }
            cursor = if(loaderCallback.isReady) {
                getCursor(cursor , cancellationSignal)
            }else{
                FallbackCursor(cursor)
            }


        } finally {
            // Cleared under the lock once the load ends, whatever its outcome.
            synchronized(this) {
                cancellationSignal = null
            }
        }
        return cursor
    }
}
