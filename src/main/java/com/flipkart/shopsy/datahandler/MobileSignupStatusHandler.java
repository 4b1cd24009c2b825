/*
 * Handles a signup-status reply for one login id: it looks up the id's status in the response
 * attributes, maps it to an MSignupStatusResponseType, logs a crash report when that type is
 * UNKNOWN, and passes the type to the listener.
 */
package com.flipkart.shopsy.datahandler;

import app.crash.CrashLogger;
import app.model11.ParamsModel;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;

public class MobileSignupStatusHandler extends SignupStatusChecker {

    MobileVerificationListener listener;
    String loginId;

    public MobileSignupStatusHandler(String loginId, MobileVerificationListener listener) {
        this.loginId = loginId;
        this.listener = listener;
    }

    @Override
    public void onResponseReceived(ParamsModel response) {

        // A null response does nothing, and the listener is not called.
        if (response != null) {

            MSignupStatusResponseType statusResponseType = MSignupStatusResponseType.lookUpForValue(response.attributes.get(loginId));

            //  Logging For Unknown Status Response Cases.
            if (statusResponseType == MSignupStatusResponseType.UNKNOWN) {
                CrashLogger.logException(new Throwable("{Unknown Status for loginId = " + loginId + "}"));
            }

            listener.mobileVerificationInPopup(statusResponseType);
        }


    }
}
