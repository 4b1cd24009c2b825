/*
 * OTP generation reply: message, SMS server text, request id, masked email, the OTP pattern and
 * remaining attempts.
 */
package otp;

import java.io.Serializable;

/**
 * Model read and written by OtpResponseAdapter.
 */
public class OtpGenerateResponse implements Serializable {
    public String message;
    public String smsServers;
    public String requestId;
    public String emailMask;
    public String otpRegex;
    /**
     * Primitive, so it reads 0 when absent.
     */
    public int remainingAttempts;
}
