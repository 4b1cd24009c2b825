package locationupdate;

import java.io.Serializable;

/**
 * Response body of MapiService.updateUserLocation.
 */
public class LocationUpdateResponse implements Serializable {
    /**
     * The pincode the server settled on for the user's location.
     */
    public String pincode;
}
