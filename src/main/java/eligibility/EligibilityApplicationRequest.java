package eligibility;

import java.io.Serializable;

/**
 * Request body of MapiService.checkEligibilityApplication.
 */
public class EligibilityApplicationRequest implements Serializable {
}
