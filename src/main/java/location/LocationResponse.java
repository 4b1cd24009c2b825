package location;

import app.cart.model.NavigationData;
import java.io.Serializable;

/**
 * Model read and written by PincodeLocationAdapter.
 */
public class LocationResponse implements Serializable {
    public String currentPincode;
    public NavigationData redirectionAction;
}
