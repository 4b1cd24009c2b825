/*
 * Clears LoginScreens.lastOtp, submits a five-digit number, and checks that no OTP was recorded.
 * It then runs the login with false and checks that the user stays logged out, with a login step
 * still showing.
 */
package com.flipkart.shopsy.datahandler.loadingactions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** What the login steps refuse: a number too short to send an OTP to, and a wrong OTP. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.datahandler"}, qualifiers = "w411dp-h891dp")
public class LoginRulesTest {

    @Test
    public void shortNumberSendsNothingAndWrongOtpIsRefused() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = LoginScreens.start(server.baseUrl());
            LoginScreens.lastOtp = null;
            // A five-digit number is too short for an OTP, so lastOtp still being null afterwards
            // shows that none was sent.
            LoginScreens.submit(home, R.id.edt_input_field, "98765");
            assertNull(LoginScreens.lastOtp);
            // With false, the login must not succeed: the user stays logged out and a login step
            // is still open.
            LoginScreens.logIn(home, "43210", false);
            assertFalse(LoginUtils.isUserLoggedIn());
            assertNotNull(LoginScreens.step(home));
        } finally {
            server.stop();
        }
    }
}
