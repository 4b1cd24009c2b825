/*
 * Location sent with a request: pincode, address id, geo point and redirect url.
 */
package app.model.location;

import app.model.listing.GeoPoint;
import java.io.Serializable;

/**
 * Model read and written by LocationContextAdapter.
 */
public class LocationContext2 implements Serializable {
    public String pincode;
    public String addressId;
    public GeoPoint geoLocation;
    public String redirectionUrl;
    /**
     * Boxed, so null stays distinct from false.
     */
    public Boolean openAddressPickerScreen;
}
