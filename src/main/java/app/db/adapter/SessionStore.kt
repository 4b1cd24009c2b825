package app.db.adapter

import app.event.TrackingEvent
import com.google.gson.stream.JsonReader

/**
 * Reads a stored tracking event, from its JSON text or from a reader.
 */
abstract class SessionStore {
    abstract fun read(json: String?): TrackingEvent?

    abstract fun read(reader: JsonReader): TrackingEvent?
}
