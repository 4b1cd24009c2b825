package password;

import java.io.Serializable;

/**
 * Response body of MapiService.setPassword.
 */
public class SetPasswordResponse implements Serializable {
}
