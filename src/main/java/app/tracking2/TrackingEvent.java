/*
 * Holds the event id, name, screen and session id of a tracking event.
 */
package app.tracking2;

import java.io.Serializable;

public class TrackingEvent implements Serializable {

    public String eventId;
    public String eventName;
    public String screen;
    public String sessionId;
}
