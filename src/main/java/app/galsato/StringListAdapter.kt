/*
 * Converts a list of strings to and from one SQLDelight text column, serializing on encode and
 * deserializing on decode through the app's serializer.
 */
package app.galsato

import app.serialization.provider.JsonUtils2
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import com.squareup.sqldelight.ColumnAdapter

class StringListAdapter : ColumnAdapter<List<String>, String> {
    private val serializer: Serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext())
    override fun decode(databaseValue: String): List<String> {
        // A null deserialization result becomes an empty list, so callers never receive null.
        return serializer.`deserializeList$String`(databaseValue) ?: ArrayList()
    }

    override fun encode(value: List<String>): String {
        return serializer.serialize(value)
    }
}
