package otpverify;

import java.io.Serializable;

/**
 * Response body of MapiService.verfyOTP.
 */
public class OtpVerifyResponse implements Serializable {
    public String text;
}
