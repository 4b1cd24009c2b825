package eligibility;

import java.io.Serializable;

/**
 * Request body of MapiService.updateEligibilityApplication.
 */
public class EligibilityUpdateRequest implements Serializable {
}
