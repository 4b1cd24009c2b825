package servicemodel;

import com.flipkart.mapi.model.models.LocationContext;
import java.io.Serializable;

/**
 * Model read and written by ServiceabilityRequestTypeAdapter.
 */
public class ServiceabilityRequest implements Serializable {
    public Marketplace requestContext;
    public LocationContext locationContext;
}
