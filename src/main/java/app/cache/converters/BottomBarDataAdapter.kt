/*
 * Converts BottomBarData to and from a String column for SQLDelight, handing both directions to
 * one serializer held by the adapter.
 */
package app.cache.converters

import bottombar.BottomBarData
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import app.serialization.provider.JsonUtils2
import com.squareup.sqldelight.ColumnAdapter

class BottomBarDataAdapter : ColumnAdapter<BottomBarData, String> {
    /**
     * Resolved once at construction, so the application context must already exist when the
     * adapter is created.
     */
    private val serializer: Serializer =
        JsonUtils2.getSerializer(FlipkartApplication.getAppContext())
    override fun decode(databaseValue: String): BottomBarData {
        return serializer.deserializeBottomBarDataValue(databaseValue)
    }

    override fun encode(value: BottomBarData): String {
        return serializer.serializeBottomBarDataValue(value)
    }
}
