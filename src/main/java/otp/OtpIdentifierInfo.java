/*
 * OTP identifier reply: remaining attempts, request and user ids, an expiry date as text and a
 * tooltip callout.
 */
package otp;

import app.ui.CalloutData;
import java.io.Serializable;

/**
 * Model read and written by OtpValidationResponseAdapter.
 */
public class OtpIdentifierInfo implements Serializable {
    public int remainingAttempts;
    public String requestId;
    public String userId;
    /**
     * Held as text; this class fixes no date format.
     */
    public String expiryDate;
    public CalloutData tooltipText;
}
