/*
 * Serializable holder of key store, algorithm, provider and login values. Keys, salt, password and
 * otp are char arrays, which a holder can overwrite in place after use, unlike the String fields.
 */
package app.secure;

import java.io.Serializable;

public class SecureSettings implements Serializable {

    public String algorithm;
    public String provider;
    public String keyStore;
    public String alias;
    public String iv;
    public char[] keyChars;
    public char[] salt;

    public char[] password;
    public String emailOtp;
    public String loginId;
    public String otpRequestId;
    public char[] otp;
    public String churnLoginId;
    public String emailOtpRequestId;
}
