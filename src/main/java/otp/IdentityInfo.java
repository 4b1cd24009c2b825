package otp;

import java.io.Serializable;

/**
 * Model read and written by OtpVerifyRequestAdapter.
 */
public class IdentityInfo implements Serializable {
    public String requestId;
    public String userId;
    public String otp;
}
