package fintech;

import java.io.Serializable;

/**
 * Response body of MapiService.updateEligibilityApplication.
 */
public class ApplicationStatus implements Serializable {
}
