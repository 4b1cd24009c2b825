/*
 * Turns the cursor's current row into an AutoSuggestResultsV4 by reading columns 0 to 10 by index,
 * in the order the constructor takes them.
 */
package database

import android.database.Cursor
import app.cache.converters.WidgetModelConverter
import app.database.AutoSuggestResultsV4

class WidgetMappers {

    companion object {
        /**
         * One converter is created with the companion and shared by every map call.
         */
        val widgetDataAdapter = WidgetModelConverter()

        fun map(rs: Cursor): AutoSuggestResultsV4 {
            val id = rs.getLong(0)
            val queryId = rs.getString(1)
            val rank = rs.getLong(2)
            val position = rs.getLong(3)
            val widgetType = rs.getString(4)
            // Column 5 holds text decoded into a widget model; isNull is checked first so a NULL
            // column never reaches the converter and becomes null.
            val widgetData = if (!rs.isNull(5))
                widgetDataAdapter.decode(rs.getString(5))
            else
                null
            val marketPlace = rs.getString(6)
            val hashCode = if (!rs.isNull(7))
                rs.getLong(7)
            else
                null
            val timeStamp = if (!rs.isNull(8))
                rs.getLong(8)
            else
                null
            val payloadId = if (!rs.isNull(9))
                rs.getString(9)
            else
                null
            val requestId = if (!rs.isNull(10))
                rs.getString(10)
            else
                null

            return AutoSuggestResultsV4(id, queryId, rank, position, widgetType, widgetData,
                    marketPlace, hashCode, timeStamp, payloadId, requestId)
        }
    }
}
