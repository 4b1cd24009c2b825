package locationupdate;

import java.io.Serializable;

/**
 * Response body of MapiService.updateUserLocation.
 */
public class LocationUpdateResponse implements Serializable {
}
