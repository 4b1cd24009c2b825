package otp;

import java.io.Serializable;

/**
 * Request body of MapiService.validateOTPFor2FA.
 */
public class TwoFactorOtpRequest implements Serializable {
}
