/*
 * Parses one JSON value into a TrackingEvent, reading header, tracking and data as maps and type
 * as a string. The string entry point wraps the text in a streaming reader and turns an
 * IOException into a logged null result. The reader entry point walks the value token by token and
 * consumes it in every branch, so the reader always ends just past it. One shared instance is
 * exposed through the companion object.
 */
package app.db.adapter

import app.event.TrackingEvent
import app.log.Logger2
import app.serialization.map.JsonConverter
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.IOException
import java.io.StringReader

class InboxMessageAdapter : SessionStore() {
    companion object {
        val INSTANCE = InboxMessageAdapter()
    }

    override fun read(json: String?): TrackingEvent? {
        var event: TrackingEvent? = null
        if (json != null) {
            try {
                event = read(JsonReader(StringReader(json)))
            } catch (e: IOException) {
                Logger2.printStackTrace(e)
            }
        }
        return event
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): TrackingEvent? {
        return reader.run {
            if (peek() == JsonToken.NULL) {
                nextNull()
                return@run null
            } else if (peek() == JsonToken.BEGIN_OBJECT) {
                beginObject()
                var type: String? = null
                var data: WritableNativeMap? = null
                var header: WritableNativeMap? = null
                var tracking: WritableNativeMap? = null
                while (hasNext()) {
                    val name = nextName()
                    // A null-valued field is skipped and its local stays null, just like an absent
                    // or unknown field.
                    if (peek() == JsonToken.NULL) {
                        skipValue()
                    }
                    else {
                        when (name) {
                            "header" -> header = JsonConverter.MapAdapter.INSTANCE.read(reader)
                            "tracking" -> tracking = JsonConverter.MapAdapter.INSTANCE.read(reader)
                            "data" -> data = JsonConverter.MapAdapter.INSTANCE.read(reader)
                            "type" -> type = TypeAdapters.STRING.read(reader)
                            else -> skipValue()
                        }
                    }
                }
                endObject()
                // Only type and data are required. For example, {"type":"x","header":{}} returns
                // null, while {"type":"x","data":{}} returns an event with null tracking and
                // header.
                if (type == null || data == null)
                    return@run null
                return TrackingEvent(tracking, type, data, header)
            } else {
                // Arrays, strings, numbers and booleans are skipped whole and read as no event.
                skipValue()
                return null
            }
        }
    }
}
