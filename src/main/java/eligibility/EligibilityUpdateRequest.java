package eligibility;

import java.io.Serializable;
import java.util.Set;

/**
 * Request body of MapiService.updateEligibilityApplication.
 */
public class EligibilityUpdateRequest implements Serializable {
    /** The permissions the user granted and denied. */
    public Set<String> granted;
    public Set<String> denied;
}
