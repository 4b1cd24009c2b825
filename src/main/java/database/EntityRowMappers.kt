/*
 * Turns the cursor's current row into an AutoSuggestQueryV4, reading columns 0 to 6 by index in
 * constructor order; only the corrected query (2) and payload id (4) are null-checked, so the
 * query must return its columns in exactly this order.
 */
package database

import android.database.Cursor
import app.database.AutoSuggestQueryV4

class EntityRowMappers {
    companion object {
        fun map(rs: Cursor): AutoSuggestQueryV4 {
            val id = rs.getLong(0)
            val searchQuery = rs.getString(1)
            val correctedSearchQuery = if (!rs.isNull(2))
                rs.getString(2)
            else
                null
            val marketplace = rs.getString(3)
            val payloadId = if (!rs.isNull(4))
                rs.getString(4)
            else
                null
            val timestamp = rs.getLong(5)
            val sync = rs.getLong(6)

            return AutoSuggestQueryV4(id, searchQuery, correctedSearchQuery, marketplace, payloadId,
                    timestamp, sync)
        }
    }
}
