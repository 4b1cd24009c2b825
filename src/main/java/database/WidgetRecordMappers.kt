/*
 * Converts cursor rows into widget records through three mappers that each read columns by fixed
 * index, so each query's column order must match the mapper it is paired with. Nullable columns
 * are checked with isNull first and become null; non-null text columns holding encoded structures
 * are decoded by adapters held once in the companion object and shared by all three mappers. map
 * builds a full WidgetDetails from 29 columns, while recentlyViewedMap and transientDataMap build
 * smaller records and reuse the data, header, transient and tracking adapters.
 */
package database

import android.database.Cursor
import app.database.RecentlyViewed
import app.database.TransientData
import app.database.WidgetDetails
import app.db.adapter.CyvaLorListAdapter
import app.adapters.LayoutDetailsAdapter
import app.db.adapter.TransientDataModelAdapter
import app.db.adapter.WidgetDataModelV4Adapter
import app.db.adapter.WidgetTrackingAdapter

class WidgetRecordMappers {

    /**
     * Adapters are created once when the companion loads, and every call of the three mappers
     * shares these instances.
     */
    companion object {
        val layoutDetailsAdapter = LayoutDetailsAdapter()
        val widgetLayoutAdapter = WidgetLayoutAdapter()
        val widgetDataAdapter = WidgetDataModelV4Adapter()
        val transientDataAdapter = TransientDataModelAdapter()
        val widgetHeaderAdapter = WidgetHeaderAdapter()
        val widgetFooterAdapter = WidgetFooterAdapter()
        val widgetParamsAdapter = WidgetParamsAdapter()
        val widgetTrackingAdapter = WidgetTrackingAdapter()
        val widgetSharedDataAdapter = WidgetSharedDataAdapter()
        val cyvaLorListAdapter = CyvaLorListAdapter()

        /**
         * Reads columns 0 to 28; only id (0), screenId (1) and layoutType (3) are read without a
         * null check, and all 29 values are passed to WidgetDetails in the same order as the
         * columns.
         */
        fun map(rs: Cursor): WidgetDetails {
            val id = rs.getLong(0)
            val screenId = rs.getLong(1)
            val layoutId = if (rs.isNull(2)) {
                null
            } else {
                rs.getString(2)
            }
            val layoutType = rs.getString(3)
            val productModel = if (rs.isNull(4)) {
                null
            } else {
                // Column 4 is decoded by LayoutDetailsAdapter rather than kept as raw text.
                layoutDetailsAdapter.decode(rs.getString(4))
            }
            val dataReceivedTimestamp = if (rs.isNull(5)) {
                null
            } else {
                rs.getLong(5)
            }
            val softTTL = if (rs.isNull(6)) {
                null
            } else {
                rs.getLong(6)
            }
            val hardTTL = if (rs.isNull(7)) {
                null
            } else {
                rs.getLong(7)
            }
            val dataProvider = if (rs.isNull(8)) {
                null
            } else {
                rs.getString(8)
            }
            val dataBuilder = if (rs.isNull(9)) {
                null
            } else {
                // Column 9 uses the same widgetDataAdapter that recentlyViewedMap applies to its
                // column 2 and transientDataMap to its column 0, so all three queries must return
                // widget data in the same encoded form.
                widgetDataAdapter.decode(rs.getString(9))
            }
            val sharedBuilder = if (rs.isNull(10)) {
                null
            } else {
                widgetSharedDataAdapter.decode(rs.getString(10))
            }
            val itemId = if (rs.isNull(11)) {
                null
            } else {
                rs.getString(11)
            }
            val headerData = if (rs.isNull(12)) {
                null
            } else {
                widgetHeaderAdapter.decode(rs.getString(12))
            }
            val footerData = if (rs.isNull(13)) {
                null
            } else {
                widgetFooterAdapter.decode(rs.getString(13))
            }
            val widgetData = if (rs.isNull(14)) {
                null
            } else {
                widgetParamsAdapter.decode(rs.getString(14))
            }
            val tracking = if (rs.isNull(15)) {
                null
            } else {
                widgetTrackingAdapter.decode(rs.getString(15))
            }
            val layout = if (rs.isNull(16)) {
                null
            } else {
                widgetLayoutAdapter.decode(rs.getString(16))
            }
            // Columns 17 to 19 hold a key id, its timestamp and its source, each nullable on its
            // own.
            val keyId = if (rs.isNull(17)) {
                null
            } else {
                rs.getString(17)
            }
            val keyTS = if (rs.isNull(18)) {
                null
            } else {
                rs.getLong(18)
            }
            val keySource = if (rs.isNull(19)) {
                null
            } else {
                rs.getString(19)
            }
            val transientData = if (rs.isNull(20)) {
                null
            } else {
                transientDataAdapter.decode(rs.getString(20))
            }
            // Columns 21 to 24 describe a viewed entry; each is null-checked separately, so a row
            // can carry some of these fields and not others.
            val viewedId = if (rs.isNull(21)) {
                null
            } else {
                rs.getLong(21)
            }
            val viewedItemId = if (rs.isNull(22)) {
                null
            } else {
                rs.getString(22)
            }
            val viewedTS = if (rs.isNull(23)) {
                null
            } else {
                rs.getLong(23)
            }
            val viewSourceStr = if (rs.isNull(24)) {
                null
            } else {
                rs.getString(24)
            }
            // Column 25 is read as a long and column 26 as a string.
            val refreshedFrom = if (rs.isNull(25)) {
                null
            } else {
                rs.getLong(25)
            }
            val refreshedTo = if (rs.isNull(26)) {
                null
            } else {
                rs.getString(26)
            }
            val cyvaLorList = if (rs.isNull(27)) {
                null
            } else {
                cyvaLorListAdapter.decode(rs.getString(27))
            }
            val refreshSourceStr = if (rs.isNull(28)) {
                null
            } else {
                // Column 28 is read with getLong, so refreshSourceStr holds a Long? value.
                rs.getLong(28)
            }

            return WidgetDetails(id, screenId, layoutId, layoutType, productModel,
                    dataReceivedTimestamp, softTTL, hardTTL, dataProvider, dataBuilder, sharedBuilder,
                    itemId, headerData, footerData, widgetData, tracking, layout, keyId, keyTS, keySource,
                    transientData, viewedId, viewedItemId, viewedTS, viewSourceStr, refreshedFrom, refreshedTo, cyvaLorList, refreshSourceStr)
        }

        /**
         * Expects the widget id and cached timestamp as non-null longs in columns 0 and 1,
         * followed by optional encoded widget data and header data.
         */
        fun recentlyViewedMap(rs: Cursor): RecentlyViewed {
            val widgetId = rs.getLong(0)
            val cachedTS = rs.getLong(1)
            val data = if (rs.isNull(2)) {
                null
            } else {
                widgetDataAdapter.decode(rs.getString(2))
            }
            val headerData = if (rs.isNull(3)) {
                null
            } else {
                widgetHeaderAdapter.decode(rs.getString(3))
            }

            return RecentlyViewed(widgetId, cachedTS, data, headerData)
        }

        /**
         * Reads only three columns, all optional, so a row of three NULLs yields a TransientData
         * with every field null.
         */
        fun transientDataMap(rs: Cursor): TransientData {
            val data = if (rs.isNull(0)) {
                null
            } else {
                widgetDataAdapter.decode(rs.getString(0))
            }
            val transientData = if (rs.isNull(1)) {
                null
            } else {
                transientDataAdapter.decode(rs.getString(1))
            }
            val tracking = if (rs.isNull(2)) {
                null
            } else {
                widgetTrackingAdapter.decode(rs.getString(2))
            }

            return TransientData(data, transientData, tracking)
        }
    }
}
