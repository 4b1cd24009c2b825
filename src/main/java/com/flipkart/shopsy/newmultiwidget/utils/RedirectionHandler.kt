/*
 * Dispatches a pricing object's link through the widget callback. When its amount equals 302, it
 * also nulls the stored redirection_context column off the calling thread, on a parallel async
 * runner, while holding the BaseDataProcessor class lock so it cannot overlap other code
 * synchronised on that class.
 */
package com.flipkart.shopsy.newmultiwidget.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import app.model8.Pricing
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor
import com.flipkart.shopsy.utils.AsyncRunner

object RedirectionHandler {

    @JvmStatic
    fun clearRedirectionObjectFromDB(uri: Uri, cr: ContentResolver?) {
        AsyncRunner.runAsyncParallel {
            clearRedirectionInDb(cr, uri)
        }
    }

    private fun clearRedirectionInDb(cr: ContentResolver?, uri: Uri) {
        synchronized(BaseDataProcessor::class.java) {
            val values = ContentValues()
            values.putNull("redirection_context")
            // With a null resolver the update is skipped silently.
            cr?.update(uri, values, null, null)
        }
    }

    @JvmStatic
    fun handleRedirection(
        redirectionObject: Pricing,
        widgetHolder: MultiWidgetCallback,
        actionParams: WidgetPageContext2,
        uri: Uri,
        cr: ContentResolver?
    ) {
        // A null link dispatches nothing, but the clear below still runs when the amount matches.
        redirectionObject.link?.let {
            widgetHolder.dispatch(it, actionParams)
        }
        if (redirectionObject.amount == 302) {
            clearRedirectionObjectFromDB(uri, cr)
        }
    }

}
