/*
 * Listener for focus changes and text clearing of an input.
 */
package com.flipkart.shopsy.otpprocessing;

public interface OtpInputListener {
    void haveFocus(boolean hasFocus);
    void onTextCleared();
}
