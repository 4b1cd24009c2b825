/*
 * Success screen at the end of an OTP flow. It shows a message chosen by flow type, then returns
 * to the caller with success=true. That happens either after delayMillis on a background timer
 * thread or at once when the user taps the screen. autoReturnEnabled and timerThread are shared
 * between the UI thread and the timer thread. A tap or onPause clears the flag and interrupts the
 * timer while it still sleeps.
 */
package com.flipkart.shopsy.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.VerificationSucessImpression;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;

import app.log.Logger2;

/**
 * Fragment to render when login/sign-up/verification process completes.
 */
public class OtpSuccessFragment extends BaseOtpFragment {

    OtpData otpParams;
    private String flowId = null;
    /**
     * Cleared by a tap or by onPause; the timer checks it after waking and returns only if it is
     * still true.
     */
    boolean autoReturnEnabled = true;

    /**
     * Read when the timer begins sleeping, so a change made before onCreateView starts the thread
     * alters the delay.
     */
    int delayMillis = 2000;

    public static OtpSuccessFragment getInstance(OtpData otpParams) {
        OtpSuccessFragment successFragment = new OtpSuccessFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("OTP_PARAMS", otpParams);
        successFragment.setArguments(arguments);
        return successFragment;
    }

    /**
     * An interrupt during the sleep lands in the catch block, which only logs, so
     * finishWithSuccess is skipped.
     */
    Thread timerThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(delayMillis);
                if (autoReturnEnabled)
                    finishWithSuccess();
            } catch (InterruptedException ex) {
                Logger2.printStackTrace(ex);
            }
        }
    });

    /**
     * Called from the timer thread, so the actual returnToCaller is posted to the UI thread
     * through runOnUiThread. With no activity attached, nothing is posted. Nulling timerThread
     * keeps the tap and onPause handlers from interrupting it afterwards.
     */
    synchronized void finishWithSuccess() {
        if (timerThread != null)
            timerThread.interrupt();
        timerThread = null;
        Activity context = getActivity();
        if (context != null)
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flowHandler != null) {
                        flowHandler.returnToCaller(true, otpParams);
                    }
                }
            });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView runs before onActivityCreated, so otpParams and flowId are already filled
        // here.
        eventTracker.ingestEvent(new VerificationSucessImpression(getRequestIdFromParam(otpParams), getFlowTypeForDGEvent(otpParams), flowId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        otpParams = (OtpData) getArguments().getSerializable("OTP_PARAMS");
        View roorView = inflater.inflate(R.layout.fragment_otp_success, container, false);
        // otpParams must be non-null here, since it is dereferenced directly.
        flowId = otpParams.getFlowId();
        TextView messageLabel = (TextView) roorView.findViewById(R.id.tv_message);

        // The message from OtpData is the fallback, and listed flow types replace it.
        // FORGOTPASSWORD, for example, shows reset_successful, while an unlisted type keeps
        // getMessage().
        String message = otpParams.getMessage();

        OTPVerificationType flowType = otpParams.getFlowType();

        switch (flowType) {
            case VERIFICATION:
                message = getString(R.string.email_verified);
                break;
            case NEWEMAILADDITION:
            case EMAILVERIFICATION:
                message = getString(R.string.email_verified);
                break;
            case SIGNUP:
                message = getString(R.string.signup_successful);
                break;
            case LOGIN_TWO_STEP:
                message = getString(R.string.signup_successful);
                break;
            case FORGOTPASSWORD:
                message = getString(R.string.reset_successful);
                break;
            case CHECKOUTVERIFICATIONEMAIL:
                message = getString(R.string.signup_successful);
                break;
            case CHECKOUTLOGINVERIFICATION:
                message = getString(R.string.email_verified);
                break;
            case CHECKOUTLOGIN:
                message = getString(R.string.signup_successful);
                break;
            case CHECKOUTLOGINFORGOT:
                message = getString(R.string.reset_successful);
                break;
            case CHECKOUTLOGINSIGNUP:
                message = getString(R.string.signup_successful);
                break;
        }
        messageLabel.setText(message);

        roorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (OtpSuccessFragment.class) {
                    // The flag is cleared first so a timer that has already woken won't also
                    // return. Interrupting only in TIMED_WAITING means only a timer that is still
                    // sleeping gets stopped.
                    autoReturnEnabled = false;
                    if (timerThread != null && timerThread.getState() == Thread.State.TIMED_WAITING)
                        timerThread.interrupt();
                    if (flowHandler != null)
                        flowHandler.returnToCaller(true, otpParams);
                }
            }
        });

        if (timerThread != null) {
            timerThread.start();
        }
        return roorView;
    }


    @Override
    protected PageDetails getPageDetails() {
        PageName fkPageName = PageName.OTPSUCC;
        return new PageDetails(fkPageName.name(), fkPageName.name());
    }


    @Override
    public void onPause() {
        super.onPause();
        synchronized (OtpSuccessFragment.class) {
            // Only a timer that is still sleeping is cancelled; once it has woken, pausing changes
            // nothing.
            if (timerThread != null && timerThread.getState() == Thread.State.TIMED_WAITING) {
                autoReturnEnabled = false;
                timerThread.interrupt();
            }

        }
    }
}
