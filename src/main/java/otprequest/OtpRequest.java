package otprequest;

import java.io.Serializable;

/**
 * Request body of MapiService.validateEmail.
 */
public class OtpRequest implements Serializable {
}
