package app.model.listing;

import java.io.Serializable;

/**
 * Serializable pair of latitude and longitude doubles, both 0.0 until set.
 */
public class GeoPoint implements Serializable {
    public double latitude;
    public double longitude;
}
