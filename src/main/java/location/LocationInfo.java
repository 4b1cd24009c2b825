/*
 * Carries a location choice: a flag to open the address picker, a pincode, a redirect URL,
 * coordinates and an address id.
 */
package location;

import app.model.Coordinates;
import java.io.Serializable;

/**
 * Model read and written by LocationAdapter.
 */
public class LocationInfo implements Serializable {
    public Boolean openAddressPickerScreen;
    public String pincode;
    public String redirectionUrl;
    public Coordinates geoLocation;
    public String addressId;
}
