package fintech;

import java.io.Serializable;

/**
 * Response body of MapiService.checkEligibilityApplication.
 */
public class ApplicationResponse implements Serializable {
}
