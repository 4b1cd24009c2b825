/*
 * Reads the stored bottom bar response through the content resolver on a background executor. When
 * asked to parse, it turns the badge metadata of each bar item into one analytics event string.
 * checkForBottomBarBadgesAndBubbleEvent is the entry point: it runs isBottomBarDataPresentInDB
 * with parsing on, and the caller's tracker runs after the query finishes, whether or not data was
 * found. Once a query finds data, a process-wide flag makes later calls skip the query and track
 * at once. getDefaultBottomBarCursor stands apart: it builds a one-row cursor in the table's
 * column layout from the default response in the config.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar

import app.analytics2.OmnitureTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.text.TextUtils
import bottombar.BottomBarData
import bottombar.BottomBarLayout
import com.android.gallery.util.BackgroundTask
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract
import app.galsato.Adapters
import item.DataItem
import app.log.Logger2
import app.serialization.provider.JsonUtils2
import wrapper.ValueWrapper

/**
 * Manages the bottom bar badges manually send on the Bottom bar
 */
internal object BottomBarBadgeManager {

    /**
     * Set only after a query finds rows. An error leaves it false, so the next check queries and
     * parses again, and calls made before the first success each start their own query.
     */
    private var isBottomBarDataLoaded = false

    /**
     * Runs on the background thread. Returns true only when the query returns a cursor with at
     * least one row. The rows are parsed and events sent only when doParse is set, and the cursor
     * is closed after the count check and any parse.
     */
    private fun hasBottomBarData(context: Context?, doParse: Boolean): Boolean {

        if (context != null) {
            val resolver = context.contentResolver
            val cursor = resolver?.query(
                MultiWidgetContract.BottomNavBarTable.getBottomBarDataTriggerUri(!doParse),
                null,
                null,
                null,
                null
            )
            var result = false
            if (cursor != null && cursor.count > 0) {
                if (doParse) {
                    processBottomBarCursor(cursor, context)
                }
                result = true
            }
            cursor?.close()
            return result
        } else
            return false
    }

    /**
     * Only the first row is read. Its bottom_bar_data JSON becomes BottomBarData. The widget
     * payload of that data is turned back into a JSON tree and read again as a BottomBarLayout. A
     * null at either step ends the method with no event sent.
     */
    private fun processBottomBarCursor(cursor: Cursor?, context: Context) {

        if (cursor?.moveToFirst() == true) {
            val serializer = JsonUtils2.getSerializer(context)
            val responseString = cursor.getString(cursor.getColumnIndex("bottom_bar_data"))
            val data: BottomBarData? = serializer.deserializeBottomBarDataValue(responseString)
            var layout: BottomBarLayout? = null
            if (data != null)
                layout = serializer.deserializeBottomWidgetDataValue(serializer.gson.toJsonTree(data.bottomBarWidget?.payload))
            if (layout != null)
                sendBadgeAndBubbleEvents(layout)
        }
    }

    private fun sendBadgeAndBubbleEvents(layout: BottomBarLayout) {
        var badgeAndBubbleEvent = ""
        val badgeEvents = StringBuilder()
        val bubbleEvents = StringBuilder()
        // Bottom bar container events
        val items = layout.contents
        // Reassigned on every branch for each item, so no value carries over from the previous
        // item. The contentTag in the tracking map wins over the label. If that tag or label is
        // null, the item adds nothing.
        var contentType: String? = null
        for (item in items) {
            item.tracking?.let {
                contentType = if (it.containsKey("contentTag")) {
                    it.get("contentTag")
                } else {
                    getBottomBarItemText(item)
                }
            } ?: run {
                contentType = getBottomBarItemText(item)
            }

            // Items without meta add nothing. A badgeType of TEXT, in any letter case, counts as a
            // badge, and any other value, null included, counts as a bubble; each adds an
            // underscore and its content type.
            item.value?.meta?.let { meta ->
                if (contentType != null) {
                    if ("TEXT".equals(meta.badgeType, ignoreCase = true)) {
                        badgeEvents.append("_$contentType")
                    } else {
                        bubbleEvents.append("_$contentType")
                    }
                }
            }
        }

        // Example: items home (TEXT) and cart (any other type) give "Badge_home | Bubble_cart",
        // and two TEXT items home and offers give "Badge_home_offers". With neither kind, the
        // string stays empty and no event is sent.
        if (badgeEvents.isNotEmpty() && bubbleEvents.isNotEmpty()) {
            badgeAndBubbleEvent = "Badge$badgeEvents | Bubble$bubbleEvents"
        } else if (badgeEvents.isNotEmpty()) {
            badgeAndBubbleEvent = "Badge$badgeEvents"
        } else if (bubbleEvents.isNotEmpty()) {
            badgeAndBubbleEvent = "Bubble$bubbleEvents"
        }

        if (badgeAndBubbleEvent.isNotEmpty()) {
            OmnitureTracker.sendEventForBadgesAndBubble(badgeAndBubbleEvent)
        }

        //send React tooltip view event if the tooltip visibility flag is off
        if (!AppPreferences.instance().reactTooltipVisibilty) {
            OmnitureTracker.sendEventForReactTooltipView()
        }
    }

    private fun getBottomBarItemText(item: ValueWrapper<DataItem>): String? {
        return item.value?.label
    }

    /**
     * Send omniture events for Badges and Bubble
     */
    @JvmStatic
    fun checkForBottomBarBadgesAndBubbleEvent(activity: Activity, callBack: BottomBarTracker) {
        // When data has not loaded yet, track() waits for the background query's result and runs
        // on both success and error; otherwise it runs at once. The flag is set only after track()
        // returns.
        if (!isBottomBarDataLoaded) {
            isBottomBarDataPresentInDB(
                activity,
                object : BottomBarDataCallback {
                    override fun onSuccess() {
                        callBack.track()
                        isBottomBarDataLoaded = true
                    }

                    override fun onError() {
                        callBack.track()
                    }
                },
                true
            )
        } else {
            callBack.track()
        }
    }

    /**
     * Builds a cursor holding the default bottom bar data from the config,
     * or null when no default data is available
     */
    @JvmStatic
    fun getDefaultBottomBarCursor(context: Context?): Cursor? {
        if (context == null) {
            return null
        }
        val reactBottombarDefaultResponseString =
            FlipkartApplication.getConfigManager().reactBottomBarDefaultResponseString
        if (TextUtils.isEmpty(reactBottombarDefaultResponseString)) {
            return null
        }

        // Parsed only to check that the string can be read and to get its visibility URLs. The raw
        // string, not a re-serialised copy, goes into the row.
        val bottomBarData =
            JsonUtils2.getSerializer(context).deserializeBottomBarDataValue(reactBottombarDefaultResponseString)
                ?: return null

        // Values are set by column name, so table columns not named here stay null. The single row
        // gets _id -1, the current time as its last call time and a ttl of 0.
        val cursor = MatrixCursor(MultiWidgetContract.BottomNavBarTable.columns)
        val builder = cursor.newRow()
        builder.add("_id", -1)
        builder.add("bottom_bar_data", reactBottombarDefaultResponseString)
        builder.add("last_layout_call_time", System.currentTimeMillis())
        builder.add("ttl", 0)
        // An absent or empty URL list is stored as null instead of as an encoded empty list.
        if (bottomBarData.bottomBarVisibilityUrls == null || bottomBarData.bottomBarVisibilityUrls.size == 0) {
            builder.add("visible_urls", null)
        } else {
            builder.add(
                "visible_urls",
                Adapters.URLS_LIST_ADAPTER.encode(bottomBarData.bottomBarVisibilityUrls!!)
            )
        }
        Logger2.debug(" returning default data for Bottom bar")
        return cursor
    }

    /**
     * Query db if the bottom bar data is present
     *
     * @param callBack   Callback to send against the result
     * @param doParse    Parses the stored data and sends the badge events if true
     */
    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    fun isBottomBarDataPresentInDB(
        context: Context?,
        callBack: BottomBarDataCallback,
        doParse: Boolean
    ) {

        // hasBottomBarData runs on BackgroundTask.EXECUTOR, and onPostExecute turns its Boolean
        // into the callback. onSuccess means at least one row was found; onError covers a null
        // context, a null cursor and an empty result.
        object : BackgroundTask<Void?, Void?, Boolean>() {
            override fun doInBackground(vararg params: Void?): Boolean {
                return hasBottomBarData(context, doParse)
            }

            override fun onPostExecute(result: Boolean) {
                if (result) {
                    callBack.onSuccess()
                } else {
                    callBack.onError()
                }
            }
        }.executeOnExecutor(BackgroundTask.EXECUTOR)
    }
}
