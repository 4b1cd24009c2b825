/*
 * Asks for a mobile number in the OTP login and verification flows. onCreateView reads the OtpData
 * from the arguments, picks a layout and texts by flow type, and wires the continue, skip and
 * keyboard-done actions. Continue logs an event, validates the number and calls
 * verifyMobileNumber. That method queries the signup status and then either asks otpCallback to
 * generate an OTP or returns to the caller. otpParams is shared and changed by these steps before
 * it is handed to otpCallback, and the prefill fields feed the continue event.
 */
package com.flipkart.shopsy.fragments;

import error.ErrorInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.analytics2.LoginTracker;
import app.model11.ParamsModel;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.customviews.MobileEditText;
import com.flipkart.shopsy.datagovernance.events.common.PageViewEvent;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.SkipButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.VerificationContinueClick;
import com.flipkart.shopsy.datahandler.SignupStatusChecker;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OtpVerificationFragment2 extends BaseOtpFragment {
    OtpData otpParams;
    MobileEditText mobileEditText;
    /**
     * True for flows that are neither chat nor checkout; sendPageViewEvent uses it to pick the
     * entry method.
     */
    boolean isPopupEntry;
    Button verifyButton;
    /**
     * Set to true only when setupSuggestions finds a suggestion to prefill.
     */
    boolean isPrefilled = false;
    String flowId = null;
    /**
     * The prefilled text, compared with the entry on continue; it stays "" when nothing was
     * prefilled.
     */
    String lastEnteredValue = "";
    private TextView errorTextView;
    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Skipping returns false to the caller along with the current otpParams.
            hideKeyboard(v);
            eventIngester.ingestEvent(new SkipButtonClick(getFlowTypeForDGEvent(otpParams), otpParams.getFlowId()));
            LoginTracker.sendLoginSkipFromOtherPages();
            otpCallback.returnToCaller(false, otpParams);

        }
    };
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeyboard(mobileEditText);

            String mobileNumber = mobileEditText.getText();
            // Compares the entry with the prefilled value, ignoring case; with no prefill it
            // matches only an empty entry.
            boolean isPrefillMatched = lastEnteredValue.equalsIgnoreCase(mobileNumber);

            // The event is logged before validation, so empty and invalid entries are logged too.
            eventIngester.ingestEvent(new VerificationContinueClick(mobileNumber, null, otpParams.getFlowType().name(), isPrefilled, isPrefillMatched, true, isPopupEntry, isCheckoutFlow(otpParams.getFlowType()), flowId));
            // Empty input ends here without showing any error.
            if (!StringUtils.isNullOrEmpty(mobileNumber)) {
                if (PhoneUtils.isValidMobile(mobileNumber)) {
                    // Passing "" hides a previous error before the status request is made.
                    showErrorMessage("");
                    verifyMobileNumber(mobileNumber);
                } else
                    showErrorMessage(getString(R.string.vas_error_msg));
            }
        }
    };

    /**
     * Stores the OtpData as a serializable argument under OTP_PARAMS, where onCreateView reads it
     * back.
     */
    public static OtpVerificationFragment2 getInstance(OtpData otpParams) {
        OtpVerificationFragment2 frag = new OtpVerificationFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("OTP_PARAMS", otpParams);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected PageDetails getPageDetails() {
        return new PageDetails(PageName.OTPMOB.name().toLowerCase(), PageName.OTPMOB.name().toLowerCase());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = null;
        // If the arguments hold no OtpData, no view is inflated and null is returned.
        otpParams = (OtpData) getArguments().getSerializable("OTP_PARAMS");
        if (otpParams != null) {
            // The chat flow gets its own layout and never counts as a popup entry.
            if (otpParams.getFlowType() != null && otpParams.getFlowType() == OTPVerificationType.CHATMOBILEVERIFICATION) {
                view = inflater.inflate(R.layout.fragment_otp_verification_for_chat, null, false);
                isPopupEntry = false;
            } else {
                isPopupEntry = !isCheckoutFlow(otpParams.getFlowType());
                view = inflater.inflate(R.layout.fragment_otp_verification, null, false);
            }
            // Checkout flows get an extra 20dp of top padding on either layout.
            if (isCheckoutFlow(otpParams.getFlowType())) {
                view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen_20dp), 0, 0);
            }

            flowId = otpParams.getFlowId();

            TextView mainTitle = view.findViewById(R.id.tv_verify_title);
            TextView subTitle = view.findViewById(R.id.tv_verify_subtitle);
            errorTextView = view.findViewById(R.id.error_message_tv);
            // An error carried in the OtpData from an earlier step is shown at once; errorTextView
            // must be looked up first for this to work.
            if (otpParams.getErrorMessage() != null) {
                showErrorMessage(otpParams.getErrorMessage().getErrorMessage());
            }
            mobileEditText = view.findViewById(R.id.edittext_mobile);
            verifyButton = view.findViewById(R.id.verify_button);
            ImageButton skip_button = view.findViewById(R.id.skip_button);

            // Must run after mobileEditText is assigned, since it sets the adapter on it.
            setupSuggestions(getActivity());

            verifyButton.setOnClickListener(continueClickListener);
            if (skip_button != null) {
                skip_button.setOnClickListener(skipClickListener);
            }

            OTPVerificationType type = otpParams.getFlowType();
            // Only these two flow types replace the titles and button text; other types keep the
            // layout's texts. Checkout login also hides the skip button.
            switch (type) {
                case VERIFICATION:
                    mainTitle.setText(R.string.chat_title);
                    subTitle.setText(R.string.chat_subtitle);
                    verifyButton.setText(getString(R.string.continue_text));
                    break;
                case CHECKOUTLOGINVERIFICATION:
                    mainTitle.setText(R.string.chat_title);
                    subTitle.setText(R.string.chat_subtitle);
                    if (skip_button != null) {
                        skip_button.setVisibility(View.GONE);
                    }
                    verifyButton.setText(getString(R.string.continue_text));
                    break;
            }
            mobileEditText.setEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's Done action takes the same path as tapping Continue.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        verifyButton.performClick();
                        return true;
                    }
                    return false;
                }
            });

        }
        return view;
    }

    void showErrorMessage(String errorMessage) {
        if (errorTextView != null) {

            // Null or empty text makes the view INVISIBLE rather than GONE, so it keeps its space
            // in the layout.
            boolean notVisible = TextUtils.isEmpty(errorMessage);
            errorTextView.setText(notVisible ? "" : errorMessage);
            errorTextView.setVisibility(notVisible ? View.INVISIBLE : View.VISIBLE);
        }

    }

    private void setupSuggestions(Context context) {
        List<String> list = new ArrayList<>();
        // The adapter wraps the same list that the check below reads, so the first entry, if any,
        // becomes the prefill.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, list);

        mobileEditText.setAdapter(adapter);

        if (!StringUtils.isNullOrEmpty(list)) {
            mobileEditText.setText(list.get(0));
            isPrefilled = true;
            lastEnteredValue = mobileEditText.getText();
        }
    }

    void verifyMobileNumber(final String mobileNumber) {
        // The number is stored before the request, so otpParams already holds it even if the
        // request fails.
        otpParams.setLoginId(mobileNumber);
        otpParams.setIsMobile(true);
        new SignupStatusChecker() {
            @Override
            public void onErrorReceived(ErrorInfo error) {
                // On an error the button becomes clickable again only if the fragment is still
                // attached; no message is shown.
                if (getActivity() != null) {
                    verifyButton.setClickable(true);
                }
            }

            @Override
            public void onResponseReceived(ParamsModel paramsModel) {
                // Responses that arrive after detach, or when there is no callback, are dropped.
                if (paramsModel != null && getActivity() != null) {
                    if (otpCallback == null)
                        return;
                    Map<String, String> userData = paramsModel.attributes;
                    // An empty or missing attribute map leads to no action and no error.
                    if (userData != null && userData.size() > 0) {

                        // The status is looked up with the number itself as the key. An unknown or
                        // unverified number leads to an OTP being generated.
                        if (MSignupStatusResponseType.lookUpForValue(userData.get(mobileNumber)) == MSignupStatusResponseType.NOT_FOUND ||
                                MSignupStatusResponseType.lookUpForValue(userData.get(mobileNumber)) == MSignupStatusResponseType.NOT_VERIFIED) {
                            otpParams.setLoginId(mobileNumber);
                            otpParams.setIsMobile(true);
                            otpCallback.sendMessage(OTPMessageType.GENERATE_OTP, otpParams);


                        } else if (MSignupStatusResponseType.lookUpForValue(userData.get(mobileNumber)) == MSignupStatusResponseType.VERIFIED || MSignupStatusResponseType.lookUpForValue(userData.get(mobileNumber)) == MSignupStatusResponseType.CHURNED
                                || MSignupStatusResponseType.lookUpForValue(userData.get(mobileNumber)) == MSignupStatusResponseType.LOGIN_INACTIVE) {
                            // For an existing account, checkout login returns false to the caller,
                            // and every other flow still generates an OTP.
                            if (otpParams.getFlowType() == OTPVerificationType.CHECKOUTLOGINVERIFICATION) {
                                otpParams.setLoginId(mobileNumber);
                                otpCallback.returnToCaller(false, otpParams);
                            } else {
                                otpParams.setLoginId(mobileNumber);
                                otpParams.setIsMobile(true);
                                otpCallback.sendMessage(OTPMessageType.GENERATE_OTP, otpParams);

                            }
                        } else {
                            // Any other status, a missing entry included, shows a generic error
                            // and also stores it on otpParams.
                            showErrorMessage(getString(R.string.something_went_wrong));
                            otpParams.setMessage(getString(R.string.something_went_wrong));

                        }
                    }
                }
            }
        }.checkStatus(mobileNumber);
    }

    @Override
    public boolean handleBackPress() {
        // Clears the carried error so that it is not shown the next time this screen opens.
        otpParams.setErrorMessage(null);
        return super.handleBackPress();
    }

    @Override
    protected void sendPageViewEvent() {
        PageViewEvent event = new PageViewEvent(false);
        // Popup entries are reported as Popup; all others are reported by their flow type.
        if (isPopupEntry) {
            event.setEntryMethod(PageViewEvent.EntryMethod.Popup.name());
        } else {
            event.setEntryMethod(getFlowTypeForDGEvent(otpParams));
        }
        eventIngester.ingestEvent(event);
    }

}
