/*
 * Immutable message holding a name, a JSONObject payload and a source string; the constructor
 * parameters eventName and sourceId fill name and source.
 */
package app.inapp;

import org.json.JSONObject;

public class Message2 {
    public final String name;
    public final JSONObject payload;
    public final String source;

    public Message2(String eventName, JSONObject payload, String sourceId) {
        this.name = eventName;
        this.payload = payload;
        this.source = sourceId;
    }
}
