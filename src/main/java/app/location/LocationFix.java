/*
 * Copies latitude, longitude, accuracy, altitude and speed out of an Android Location into plain
 * public fields; the empty constructor leaves every field at 0.
 */
package app.location;

import android.location.Location;

public class LocationFix {
    public double latitude;
    public double longitude;
    public float accuracy;

    public double altitude;

    public float speed;

    public LocationFix() {}
    /**
     * A null l throws NullPointerException at the first getter call.
     */
    public LocationFix(Location l) {
        latitude = l.getLatitude();
        longitude = l.getLongitude();
        accuracy = l.getAccuracy();
        altitude = l.getAltitude();
        speed = l.getSpeed();
    }
}
