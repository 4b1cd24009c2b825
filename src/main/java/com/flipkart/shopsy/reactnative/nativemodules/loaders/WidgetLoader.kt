package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.os.CancellationSignal
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ResponseCache

/**
 * Loads the widget rows of a React page into a WidgetCursor (widget data decoded through the
 * response cache); a query that gave no cursor becomes a RetryCursor. From the start of a load
 * until the page calls setContentDelivered, isContentDelivering is true, so the page holds back a
 * screen result until the widgets have come too.
 */
open class WidgetLoader(context: Context, uri: Uri, projection: Array<String>?, whereClause: String?, whereArgs: Array<String>?, sortOrder: String?, loaderCallback: LoaderCallback, private val responseCache: ResponseCache?) :
    CallbackCursorLoader(context, uri, projection, whereClause, whereArgs, sortOrder, loaderCallback) {

    @Volatile
    var isContentDelivering = false
        private set

    fun setContentDelivered() {
        isContentDelivering = false
    }

    override fun loadInBackground(): Cursor? {
        isContentDelivering = true
        return super.loadInBackground()
    }

    override fun getCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?): Cursor? {
        return if (cursor == null) RetryCursor(null) else WidgetCursor(cursor, cancellationSignal, responseCache)
    }
}
