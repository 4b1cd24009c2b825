/*
 * Single-method callback through which an OTP string result is delivered.
 */
package com.flipkart.shopsy.otpprocessing;

public interface OtpCallback {
    public void returnOtp(String otp);
}
