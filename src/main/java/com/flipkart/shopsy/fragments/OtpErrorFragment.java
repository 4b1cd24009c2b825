/*
 * Error screen at the end of an OTP flow. onCreateView reads the OtpData from the arguments and
 * takes the flow type, flow id and any server error text from it. It shows that text, or a default
 * message for the flow type. The close and contact buttons mark the same OtpData and hand it back
 * through flowHandler.returnToCaller(false, …). sendPageViewEvent reports a page view and an
 * error-page impression using the fields onCreateView fills.
 */
package com.flipkart.shopsy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.datagovernance.events.common.PageViewEvent;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.SkipButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.ContactButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.ErrorPageImpression;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.utils.StringUtils;

import app.analytics2.LoginTracker;

public class OtpErrorFragment extends BaseOtpFragment {

    /**
     * Stays SIGNUP when no OtpData arrives, which selects error_message1.
     */
    OTPVerificationType flowType = OTPVerificationType.SIGNUP;
    OtpData otpParams;

    /**
     * Filled from OtpData in onCreateView and attached to each analytics event sent here.
     */
    String flowId = null;

    /**
     * Pass a non-null OtpData; the click handlers dereference it without checking.
     */
    public static OtpErrorFragment getNewInstance(OtpData otpParams) {
        OtpErrorFragment errorFragment = new OtpErrorFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("OTP_PARAMS", otpParams);

        errorFragment.setArguments(arguments);
        return errorFragment;
    }

    @Override
    protected PageDetails getPageDetails() {
        PageName pageName = PageName.OTPERR;
        return new PageDetails(pageName.name(), pageName.name());
    }

    @Override
    protected void sendPageViewEvent() {
        PageViewEvent pageViewEvent = new PageViewEvent(false);
        pageViewEvent.setEntryMethod(getFlowTypeForDGEvent(otpParams));
        eventTracker.ingestEvent(pageViewEvent);
        // otpParams and flowId hold null until onCreateView has run, so these events carry
        // whatever the fields hold at call time.
        eventTracker.ingestEvent(new ErrorPageImpression(getRequestIdFromParam(otpParams), getFlowTypeForDGEvent(otpParams), flowId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        String errorText = "";
        otpParams = (OtpData) getArguments().getSerializable("OTP_PARAMS");

        View rootView = inflater.inflate(R.layout.fragment_otp_error, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.tv_otp_err_title);
        TextView message = (TextView) rootView.findViewById(R.id.tv_otp_err_msg);
        TextView subMessage = (TextView) rootView.findViewById(R.id.tv_otp_sub_msg);
        Button contactButton = (Button) rootView.findViewById(R.id.bt_contact_us);
        ImageButton closeBtn = (ImageButton) rootView.findViewById(R.id.bt_close_menu);

        if (otpParams != null) {
            flowType = otpParams.getFlowType();
            flowId = otpParams.getFlowId();
            OtpErrorInfo bottomsheetInfo = otpParams.getErrorMessage();
            if (bottomsheetInfo != null) {
                errorText = bottomsheetInfo.getErrorMessage();
            }

            // Checkout flows add top padding equal to the checkout header bar height.
            if (isCheckoutFlow(flowType)) {
                rootView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.checkout_account_screens_header_bar_height), 0, 0);
            }
        }

        title.setText(R.string.error_title);

        // Non-empty server text wins. Otherwise the flow type picks the default; for example,
        // VERIFICATION with no error text shows error_message2. Flow types outside the switch keep
        // the layout's own text.
        if (!StringUtils.isNullOrEmpty(errorText)) {
            message.setText(errorText);
        } else {

            switch (flowType) {
                case SIGNUP:
                    message.setText(R.string.error_message1);
                    break;
                case VERIFICATION:
                    message.setText(R.string.error_message2);
                    break;
                case FORGOTPASSWORD:
                    message.setText(R.string.error_message3);
                    break;
            }
        }
        subMessage.setText(R.string.error_submessage);
        // The close button is null-checked, so layouts without it still work; the contact button
        // is assumed present.
        if (closeBtn != null)
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //send login skip event from here!
                    eventTracker.ingestEvent(new SkipButtonClick(getFlowTypeForDGEvent(otpParams), flowId));
                    LoginTracker.sendLoginSkipFromOtherPages();

                    // Clearing the error here means the caller receives the same OtpData without
                    // this error message attached.
                    otpParams.setErrorMessage(null);
                    flowHandler.returnToCaller(false, otpParams);
                }
            });
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventTracker.ingestEvent(new ContactButtonClick(getRequestIdFromParam(otpParams), getFlowTypeForDGEvent(otpParams), flowId));
                // Both exits return false, so setting contactUs is what lets the caller tell this
                // exit apart from the close button.
                otpParams.setContactUs(true);
                flowHandler.returnToCaller(false, otpParams);
            }
        });
        return rootView;
    }
}
