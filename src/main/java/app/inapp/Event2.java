/*
 * Immutable event record holding an id, a timestamp, a name and a JSONObject payload.
 */
package app.inapp;

import org.json.JSONObject;

public class Event2 {
    public final long eventId;
    public final long timestamp;
    public final String name;
    public final JSONObject payload;

    /**
     * Delegates to the four-argument constructor with eventId -1L, so every event built this way
     * carries -1L as its id.
     */
    public Event2(long timestamp, String name, JSONObject payload) {
        this(-1L, timestamp, name, payload);
    }

    public Event2(long eventId, long timestamp, String eventName, JSONObject payload) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.name = eventName;
        this.payload = payload;
    }
}
