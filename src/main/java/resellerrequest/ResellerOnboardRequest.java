package resellerrequest;

import java.io.Serializable;

/**
 * Request body of MapiService.checkResellerOnboardStatus.
 */
public class ResellerOnboardRequest implements Serializable {
}
