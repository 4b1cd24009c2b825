/*
 * Bundles a ResponseDataEvent as header with a Story as payload, both kept in public fields.
 */
package app.event;

import app.model3.Story;

import java.util.HashMap;

public class EventBundle {
    public ResponseDataEvent header;
    public Story payload;

    public EventBundle(ResponseDataEvent responseDataEvent, HashMap<String, String> stringStringHashMap, Story story) {
        this.header = responseDataEvent;
        this.payload = story;
    }
}
