package event;

import com.google.gson.JsonObject;

/**
 * Posted on the page event bus when updating the user's location failed; carries the server's
 * error body, or null when there is none.
 */
public class LocationUpdateFailedEvent {
    private final JsonObject error;

    public LocationUpdateFailedEvent(JsonObject error) {
        this.error = error;
    }

    public JsonObject getError() {
        return error;
    }
}
