package passwordrequest;

import java.io.Serializable;

/**
 * Request body of MapiService.setPassword.
 */
public class SetPasswordRequest implements Serializable {
}
