/*
 * Carries a list of tracking ids and a map of free-form context values keyed by string.
 */
package guidance;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Request body of MapiService.ingestGuidedNavigationEvent.
 */
public class TrackingInfo implements Serializable {
    public List<String> trackingIds;
    public Map<String, Object> trackingContext;
}
