/*
 * Dialog screen that opens the OTP verification fragment in verification mode for the email of the
 * current session.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.flipkart.navigation.screen.dialog.DialogFragmentScreen;
import com.flipkart.shopsy.fragments.OtpVerificationFragment6;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;

public class OtpProcessorScreen extends DialogFragmentScreen {

    public OtpProcessorScreen() {
        super();
    }

    @Override
    public Fragment getFragment(Bundle screenArgs) {
        // The screen args are ignored; the email comes from the session manager each time the
        // fragment is built.
        return OtpVerificationFragment6.getInstance(OTPVerificationType.VERIFICATION, FlipkartApplication.getSessionManager().getUserEmail(),null, null, false);
    }

    @Override
    public String getType() {
        return "OTP_PROCESSOR";
    }
}
