/*
 * Collects an email address for OTP verification. onCreateView reads the OtpData argument and
 * picks one of two layouts. setupEmailField then chooses EMAILVERIFICATION when the data already
 * carries a login id, prefilling the field, or NEWEMAILADDITION otherwise. bindActions titles the
 * screen from that flow type and wires the continue, back and keyboard Done actions. Continue
 * validates the text and, when it is valid, stores it in the shared OtpData and asks the host
 * callback to generate an OTP; back reports a skip and returns to the caller. Both clicks also
 * send an analytics event built from the same OtpData.
 */
package com.flipkart.shopsy.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.customviews.EmailEditText;
import com.flipkart.shopsy.datagovernance.events.common.PageViewEvent;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.SkipButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.VerificationContinueClick;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.ResourceUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.analytics2.LoginTracker;

public class EmailEntryFragment extends BaseOtpFragment {

    /**
     * Shared OtpData read from the arguments in onCreateView; its flow type, login id and old
     * login id are rewritten here, and this same object is handed to the callback.
     */
    OtpData otpParams;
    /**
     * True only when setupEmailField found an existing login id; reported in the continue event.
     */
    boolean prefilled = false;

    private TextView titleView;
    private TextView subtitleView;
    private TextView errorView;

    String flowId = null;

    /**
     * The prefilled address, or empty when nothing was prefilled; compared with the submitted text
     * to report whether the user kept it.
     */
    String initialEmail = "";

    EmailEditText emailField;

    private ImageButton backButton;

    Button continueButton;

    /**
     * Back or skip: hides the keyboard, logs the skip, and hands the unchanged OtpData back
     * through returnToCaller with false.
     */
    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeyboard(view);
            eventIngester.ingestEvent(new SkipButtonClick(getFlowTypeForDGEvent(otpParams), otpParams.getFlowId()));
            LoginTracker.sendLoginSkipFromOtherPages();
            callback.returnToCaller(false, otpParams);
        }
    };

    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeyboard(emailField);
            String email = emailField.getText();
            boolean isSameEmail = initialEmail.equalsIgnoreCase(email);
            // The event is sent before validation, so it is logged even for empty or invalid
            // input.
            eventIngester.ingestEvent(new VerificationContinueClick(email, null, otpParams.getFlowType().name(),prefilled,isSameEmail,false, false, isCheckoutFlow(otpParams.getFlowType()),flowId));
            // An empty field and an address rejected by PhoneUtils.isValidEmail show the same
            // invalid_email message; only a valid address clears the error and proceeds.
            if (!StringUtils.isNullOrEmpty(email)) {
                if (PhoneUtils.isValidEmail(email)) {
                    showEmailError("");
                    submitEmail(email);
                } else {
                    showEmailError(ResourceUtils.getStringResource(view.getContext(), R.string.invalid_email));
                }
            }
            else {
                    showEmailError(ResourceUtils.getStringResource(view.getContext(), R.string.invalid_email));
                }
            }
    };


    /**
     * Must run before bindActions reads the flow type, because the flow type set here picks the
     * title and subtitle there. The dropdown adapter is backed by an empty list, so it offers no
     * suggestions.
     */
    private void setupEmailField(Context context) {
        List<String> emails = new ArrayList<>();

        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, emails);

        emailField.setAdapter(adapter);


        String email = otpParams.getLoginId();

        if (!StringUtils.isNullOrEmpty(email)) {
            emailField.setText(email);
            // A prefilled id is also stored as the old login id, which keeps the address the user
            // started with next to whatever they submit.
            otpParams.setFlowType(OTPVerificationType.EMAILVERIFICATION);
            otpParams.setOldLoginId(email);
            initialEmail = email;
            prefilled = true;

        }
        else {
            otpParams.setFlowType(OTPVerificationType.NEWEMAILADDITION);
        }

        bindActions();

    }

    private void initView(Activity activity) {
        setupEmailField(activity);
        bindActions();

    }

    private void bindActions() {
        continueButton.setOnClickListener(continueClickListener);
        // findViewById returns null when the inflated layout has no view with this id, so the back
        // button is bound only when it is present.
        if(backButton!=null)
        backButton.setOnClickListener(skipClickListener);

        // Both known flow types share the title and button text and differ only in subtitle; any
        // other flow type keeps the texts from the layout.
        switch (otpParams.getFlowType()) {
            case EMAILVERIFICATION:
                titleView.setText(R.string.verify_your_email);
                subtitleView.setText(R.string.code_is_sent_to_email);
                continueButton.setText(ResourceUtils.getStringResource(continueButton.getContext(),R.string.continue_action));
                break;
            case NEWEMAILADDITION:
                titleView.setText(R.string.verify_your_email);
                subtitleView.setText(R.string.as_government_rules_are_changing);
                continueButton.setText(ResourceUtils.getStringResource(continueButton.getContext(),R.string.continue_action));
                break;
            default:
                break;
        }

        // Keyboard Done goes through performClick, so it takes the same validation path as tapping
        // continue.
        emailField.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    continueButton.performClick();
                    return true;
                }
                return false;
            }
        });

        showKeyboard(emailField.getEditText());
    }

    /**
     * The "OTP_PARAMS" key must match the one onCreateView reads back.
     */
    public static EmailEntryFragment getInstance(@NonNull OtpData otpParams) {
        EmailEntryFragment fragment = new EmailEntryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("OTP_PARAMS", otpParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * An empty message hides the view as INVISIBLE, which keeps its layout space, so the form does
     * not shift when an error appears or clears.
     */
    void showEmailError(String error) {
        if (StringUtils.isNullOrEmpty(error)) {
            errorView.setText(error);
            errorView.setVisibility(View.INVISIBLE);
        } else {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the address into the shared OtpData and marks it as not a mobile number before
     * sending GENERATE_OTP, so the host acts on this address; the button is made unclickable
     * first.
     */
    void generateEmailOtp(String email) {
        otpParams.setLoginId(email);
        otpParams.setIsMobile(false);
        continueButton.setClickable(false);
        callback.sendMessage(OTPMessageType.GENERATE_OTP, otpParams);
    }

    void submitEmail(String email) {
        generateEmailOtp(email);
    }

    @Override
    protected FlipkartBaseFragment.PageDetails getPageDetails() {
        return new FlipkartBaseFragment.PageDetails(PageName.OTPEMAIL.name(), PageName.OTPEMAIL.name());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Read first, because the layout choice, flowId and the initial error banner all depend on
        // it.
        otpParams = (OtpData) getArguments().getSerializable("OTP_PARAMS");
        View view;
        // Checkout flows use their own layout, with top padding from R.dimen.dp20.
        if(otpParams != null && isCheckoutFlow(otpParams.getFlowType())) {
            view = inflater.inflate(R.layout.fragment_email_entry_layout, null, false);
            view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp20), 0, 0);
        }else{
            view = inflater.inflate(R.layout.content_email_entry, null, false);
        }

        titleView = (TextView) view.findViewById(R.id.bulls_eye_title);
        subtitleView = (TextView) view.findViewById(R.id.happy_savings_area);
        errorView = (TextView) view.findViewById(R.id.error_text_email);
        emailField = (EmailEditText) view.findViewById(R.id.fk_bulleye_email_editor);
        continueButton = (Button) view.findViewById(R.id.continue_button);
        backButton = (ImageButton) view.findViewById(R.id.back_button_email);

        if(otpParams != null) {
            flowId = otpParams.getFlowId();
            // An error already stored in the OtpData is shown as soon as the view exists.
            if(otpParams.getErrorMessage() != null){
                showEmailError(otpParams.getErrorMessage().getErrorMessage());
            }
        }
        initView(getActivity());

        return view;
    }

    @Override
    public void onResume() {
        // Focus is cleared and then requested again on every resume.
        emailField.clearFocus();
        emailField.getFocus();
        super.onResume();
    }

    @Override
    protected void sendPageViewEvent() {
        // NEWEMAILADDITION is reported with the Popup entry method; every other flow uses the
        // value from getFlowTypeForDGEvent.
        PageViewEvent pvd = new PageViewEvent(false);
        if(otpParams.getFlowType() == OTPVerificationType.NEWEMAILADDITION){
            pvd.setEntryMethod(PageViewEvent.EntryMethod.Popup.name());
        }
        else{
            pvd.setEntryMethod(getFlowTypeForDGEvent(otpParams));
        }
        eventIngester.ingestEvent(pvd);
    }

}
