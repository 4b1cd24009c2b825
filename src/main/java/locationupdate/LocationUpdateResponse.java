package locationupdate;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Response body of MapiService.updateUserLocation.
 */
public class LocationUpdateResponse implements Serializable {
    /**
     * The pincode the server settled on for the user's location.
     */
    @SerializedName("currentPincode")
    public String pincode;
}
