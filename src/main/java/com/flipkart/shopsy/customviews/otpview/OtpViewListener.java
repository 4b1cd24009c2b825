package com.flipkart.shopsy.customviews.otpview;

/**
 * Told by an OtpView in error state when the user edits the code, so the host hides its error.
 */
public interface OtpViewListener {
    void hideErrorView();
}
