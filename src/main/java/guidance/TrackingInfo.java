package guidance;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of MapiService.ingestGuidedNavigationEvent.
 */
public class TrackingInfo implements Serializable {
    public List<String> trackingIds;
}
