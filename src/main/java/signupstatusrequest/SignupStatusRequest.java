package signupstatusrequest;

import java.io.Serializable;

/**
 * Request body of MapiService.getSignupStatus.
 */
public class SignupStatusRequest implements Serializable {
}
