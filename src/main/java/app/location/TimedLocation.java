/*
 * Pairs a Location's getTime value with a LocationFix copied from the same Location; the empty
 * constructor leaves timestamp 0 and fix null.
 */
package app.location;

import android.location.Location;

public class TimedLocation {
    public long timestamp;
    public LocationFix fix;

    public TimedLocation() {}
    public TimedLocation(Location l) {
        timestamp = l.getTime();
        fix = new LocationFix(l);
    }
}
