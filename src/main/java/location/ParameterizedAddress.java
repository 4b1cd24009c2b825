package location;

import java.io.Serializable;

/**
 * Response body of MapiService.getPincodeUsingLocation.
 */
public class ParameterizedAddress implements Serializable {
}
