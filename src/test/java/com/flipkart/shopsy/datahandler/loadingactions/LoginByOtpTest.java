/*
 * Logs in with a number and the OTP that was sent, through the LoginScreens helpers. The test then
 * checks that the user is logged in, that no login step remains, and that no LoadingDialogFragment
 * is left among the activity's fragments. After that it builds OtpData for the verification flow
 * carrying an error. It adds the number screen made from that data straight into the content view
 * and checks that the error view shows the message.
 */
package com.flipkart.shopsy.datahandler.loadingactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.fragments.OtpVerificationFragment2;
import com.flipkart.shopsy.newmultiwidget.LoadingDialogFragment;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Login by OTP on the first-launch login dialog, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "otplogin"}, qualifiers = "w411dp-h891dp")
public class LoginByOtpTest {

    @Test
    public void mobileNumberThenSentOtpLogsIn() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = LoginScreens.start(server.baseUrl());
            LoginScreens.logIn(home, "9876543210", true);
            assertTrue(LoginUtils.isUserLoggedIn());
            // A null step here means no login screen is left open after the login.
            assertNull(LoginScreens.step(home));
            // no action's loading dialog is left behind
            for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
                assertFalse(shown instanceof LoadingDialogFragment);
            }

            // the number screen opened again with an error shows the error
            OtpData retry = new OtpData();
            retry.setFlowType(OTPVerificationType.VERIFICATION);
            retry.setErrorMessage(new OtpErrorInfo("LOGIN_1002", "Too many attempts, try later"));
            Fragment numberScreen = OtpVerificationFragment2.getInstance(retry);
            // commitNow runs the transaction at once, so the fragment's view exists when
            // requireView is called on the next line.
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, numberScreen).commitNow();
            TextView error = numberScreen.requireView().findViewById(R.id.error_message_tv);
            // The whole text equals the message, so the code LOGIN_1002 is not shown to the user.
            assertEquals("Too many attempts, try later", error.getText().toString());
        } finally {
            server.stop();
        }
    }
}
