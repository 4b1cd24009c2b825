package guidance;

import java.io.Serializable;

/**
 * Request body of MapiService.ingestGuidedNavigationEvent.
 */
public class TrackingInfo implements Serializable {
}
