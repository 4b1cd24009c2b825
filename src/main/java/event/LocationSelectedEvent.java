package event;

/**
 * Posted on the page event bus when the user's location was set; carries its location id.
 */
public class LocationSelectedEvent {
    private final String locationId;

    public LocationSelectedEvent(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationId() {
        return locationId;
    }
}
