package pincode;

import java.io.Serializable;

/**
 * Response body of MapiService.validatePincode.
 */
public class PincodeValidation implements Serializable {
}
