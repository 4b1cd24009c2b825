/*
 * Fetches bottom navigation bar data over the network and stores it as one content provider row,
 * updating the existing row or inserting a new one. fetchPageData enqueues the request, and the
 * callback's performUpdate hands the result to updateBottomBarDataInDB; onSuccess does nothing.
 * The nested factory registers the processor under a fixed type key and builds no URI from
 * arguments. Writes are serialized by locking on the BaseDataProcessor class object.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors

import bottombar.BottomBarData
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import app.galsato.Adapters
import app.label.LabelWidget
import app.network3.ResultCallback2
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils

class BottomNavBarProcessor : BaseDataProcessor() {
    override fun fetchPageData(context: Context, contentResolver: ContentResolver, uri: Uri, showProgress: Boolean) {
        FlipkartApplication.getMAPIHttpService().fetchBottomNavBarData().enqueue(object :
            ResultCallback2<BottomBarData, LabelWidget?>() {
            override fun onSuccess(result: BottomBarData?) {}
            override fun performUpdate(result: BottomBarData) {
                updateBottomBarDataInDB(contentResolver, uri, result, showProgress)
            }
        })
    }

    /**
     * Both create overloads return a new processor; the Handler argument is ignored.
     */
    class BottomNavBarProcessorFactory : ProcessorBuilder {
        override fun create(handler: Handler): PageDataProcessor {
            return create()
        }

        override fun create(): PageDataProcessor {
            return BottomNavBarProcessor()
        }

        override fun getType(): String {
            return "bottom_nav_bar"
        }

        override fun buildUri(arguments: Bundle): Uri? {
            return null
        }
    }

    /**
     * Encodes the data into one ContentValues row and applies a one-operation batch. Null data
     * returns before any lookup or write.
     */
    fun updateBottomBarDataInDB(resolver: ContentResolver?, uri: Uri, bottomBarData: BottomBarData?, forceRefresh: Boolean) {
        synchronized(BaseDataProcessor::class.java) {
            if (bottomBarData == null) return
            // Null when the resolver is null; otherwise the id of the stored bottom bar row as
            // reported by the provider utilities.
            val bottomBarId = resolver?.let { MultiWidgetProviderUtils.getBottomBarId(it) }
            val bottomBarIdExist: Boolean? = bottomBarId?.let { isBottomBarIdValid(it) }

            val batchOperations = ArrayList<ContentProviderOperation>(1)
            val values = ContentValues()
            values.put("bottom_bar_data", Adapters.BOTTOM_BAR_DATA_ADAPTER.encode(bottomBarData))
            // Stores the write time in epoch milliseconds beside the TTL taken from the data.
            values.put("last_layout_call_time", System.currentTimeMillis())
            values.put("ttl", bottomBarData.timeToLive)
            val visibleUrls = bottomBarData.bottomBarVisibilityUrls
            // A missing list and an empty list are both stored as SQL NULL, so the column never
            // holds an encoded empty list.
            if (visibleUrls == null || visibleUrls.isEmpty()) {
                values.putNull("visible_urls")
            } else {
                values.put("visible_urls", Adapters.URLS_LIST_ADAPTER.encode(visibleUrls))
            }
            // An id above -1 updates that row, matched on _id; an id of -1 or below inserts a new
            // row instead.
            if (bottomBarIdExist!!) {
                batchOperations.add(ContentProviderOperation
                    .newUpdate(uri)
                    .withValues(values)
                    .withSelection("_id = ? ", arrayOf(bottomBarId.toString()))
                    .build()
                )
            } else {
                batchOperations.add(ContentProviderOperation
                    .newInsert(uri)
                    .withValues(values)
                    .build())
            }
            if (resolver != null) {
                applyBatch(resolver, batchOperations)
            }
        }
    }

    /**
     * Treats any negative id as no existing row: 0 is valid, -1 is not.
     */
    private fun isBottomBarIdValid(bottomBarId: Long): Boolean = bottomBarId > -1

    companion object
}
