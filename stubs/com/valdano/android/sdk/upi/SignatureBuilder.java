// Stand-in for the UPI payment SDK's request signer: a SHA-256 digest of the signed fields, Base64.
package com.valdano.android.sdk.upi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class SignatureBuilder {
    public static String build(String txnAmount, String txnId, String payerAddr, String payeeAddr, String appId, String mobileNumber,
                               String token, String deviceId) {
        String fields = String.join("|", String.valueOf(txnAmount), String.valueOf(txnId), String.valueOf(payerAddr),
                String.valueOf(payeeAddr), String.valueOf(appId), String.valueOf(mobileNumber), String.valueOf(token), String.valueOf(deviceId));
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(fields.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
