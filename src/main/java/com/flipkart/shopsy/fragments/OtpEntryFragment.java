/*
 * Shows a six-box OTP entry screen for the OtpData passed in and requests the code itself. At
 * first onCreateView shows only a tinted progress bar. onActivityCreated then calls requestOtp,
 * and a successful response stores the request id and masked id and calls updateLayout, which
 * reveals the digit boxes and wires them up. Text watchers and key listeners move focus from box
 * to box. Filling the last box, or pressing Done, joins the digits and sends VERIFY_OTP with the
 * request id to the host callback, while request errors reach the callback either as SHOW_ERROR or
 * through returnToCaller.
 */
package com.flipkart.shopsy.fragments;

import otp.OtpGenerateResponse;
import error.ErrorInfo;
import app.cart.model.ApiEnvelope;
import app.label.LabelWidget;
import app.network3.ResultCallback2;
import app.errors.ErrorMessages;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.customviews.OTPEditText;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;
import com.flipkart.shopsy.utils.ResourceUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

public class OtpEntryFragment extends BaseOtpFragment {

    /**
     * Assigned only in updateLayout, so showError and a short final submitOtp both need that to
     * have run first.
     */
    TextView errorView;

    /**
     * Done on the last box is the final submit, so a short code shows an error here, unlike the
     * automatic submit from the text watcher.
     */
    private TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submitOtp(true);
                        handled = true;
                        hideKeyboard(otpDigit6);
                    }
                    return handled;
                }
            };

    /**
     * Builds one watcher per box, given its neighbours, with null at either end. Reaching one
     * character moves focus forward and reaching zero moves it back. The last box has no next box,
     * so filling it triggers a silent submitOtp(false), which does nothing while any box is still
     * empty.
     */
    private TextWatcher createOtpWatcher(final OTPEditText currentOtpDigitEditText, final OTPEditText nextOtpDigitEditText, final OTPEditText prevOtpDigitEditText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(currentOtpDigitEditText.getText().length()==1){
                    if(nextOtpDigitEditText != null){
                        nextOtpDigitEditText.requestFocus();
                        nextOtpDigitEditText.setSelection(0);
                    }else{
                        submitOtp(false);
                    }
                }

                if(currentOtpDigitEditText.getText().length()==0){
                    if(prevOtpDigitEditText != null){
                        prevOtpDigitEditText.requestFocus();
                        // The cursor goes after an existing digit so that another delete removes
                        // it; an empty previous box gets the cursor at 0.
                        if (prevOtpDigitEditText.getText().length() > 0){
                            prevOtpDigitEditText.setSelection(1);
                        }else{
                            prevOtpDigitEditText.setSelection(0);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
    /**
     * Target the OTP is requested for; the resend link requests again with this same value.
     */
    String loginId;
    OtpData otpParams;
    OTPEditText otpDigit1;
    OTPEditText otpDigit2;
    OTPEditText otpDigit3;
    OTPEditText otpDigit4;
    OTPEditText otpDigit5;
    OTPEditText otpDigit6;

    LinearLayout contentLayout;
    ProgressBar progressBar;

    /**
     * Taken from the last successful generate response and sent as the OtpData description when
     * verifying, which ties the entered code to that request.
     */
    String requestId;
    String maskedLoginId;

    /**
     * Sets the flow type on the caller's own OtpData object before storing it, which makes
     * requestOtp send the churned type with isMobile true. The "OTPPARAMS" key must match
     * onCreateView.
     */
    public static OtpEntryFragment getNewInstance(@NonNull OtpData otpParams) {

        OtpEntryFragment otpEntryFragment = new OtpEntryFragment();
        otpParams.setFlowType(OTPVerificationType.CHURNEDMOBILEEMAILVERIFICATION);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OTPPARAMS", otpParams);
        otpEntryFragment.setArguments(bundle);
        return otpEntryFragment;
    }

    /**
     * Example: boxes holding 1,2,3,4,5 and an empty sixth give "12345", length 5. That does
     * nothing when it comes from the watcher and shows "Incorrect OTP" when it comes from Done. A
     * full code is written to otpParams.text with requestId, flagged as manually entered, and sent
     * as VERIFY_OTP.
     */
    void submitOtp(boolean isFinal) {
        // Every result goes through the host callback, so without one there is nothing to send to.
        if(callback == null)
            return;
        StringBuilder otpBuilder = new StringBuilder();
        otpBuilder.append(otpDigit1.getText());
        otpBuilder.append(otpDigit2.getText());
        otpBuilder.append(otpDigit3.getText());
        otpBuilder.append(otpDigit4.getText());
        otpBuilder.append(otpDigit5.getText());
        otpBuilder.append(otpDigit6.getText());
        String otp = otpBuilder.toString();

        if (otp.length() < 6) {
            if (isFinal) {
                showError("Incorrect OTP");
            }
        }
        else {
            otpParams.text = otp;
            otpParams.description = requestId;

            otpParams.setManualOTPEntered(true);
            callback.sendMessage(OTPMessageType.VERIFY_OTP, otpParams);
        }
    }

    void requestOtp(String emailId) {
        // The churned type and isMobile come from the same flow-type check; any other flow type
        // sends an empty churned type and false.
        String churnedType = (otpParams != null && OTPVerificationType.CHURNEDMOBILEEMAILVERIFICATION.equals(otpParams.getFlowType()))  ? MSignupStatusResponseType.CHURNED.name() : "" ;
        boolean isMobile = (otpParams != null && OTPVerificationType.CHURNEDMOBILEEMAILVERIFICATION.equals(otpParams.getFlowType()));
        FlipkartApplication.getMAPIHttpService().generateOTP(emailId, isMobile, churnedType, FlipkartApplication.getConfigManager().isEnableSMSAutoRead())
                .enqueue(new ResultCallback2<OtpGenerateResponse, LabelWidget>() {
            @Override
            public void errorReceived(final ErrorInfo<ApiEnvelope<LabelWidget>> error) {
                // Both response paths stop when the host callback has been cleared, because every
                // outcome is reported through it.
                if (OtpEntryFragment.this.callback == null) {
                    return;
                }
                // An API error body becomes a label and text message sent as SHOW_ERROR; without
                // one, the error code and a generic message go back with returnToCaller(false).
                if (error.envelope != null && error.envelope.response != null) {
                    LabelWidget apiErrorMessage = error.envelope.response;
                    otpParams.setErrorMessage(new OtpErrorInfo(apiErrorMessage.label, apiErrorMessage.text));
                    callback.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
                }
                else{
                    otpParams.setErrorMessage(new OtpErrorInfo(error.errorCode+"", ErrorMessages.getErrorMessage(getContext(), error)));
                    callback.returnToCaller(false, otpParams);
                }
            }

            @Override
            public void onSuccess(OtpGenerateResponse otpGenerateResponse) {
                if (OtpEntryFragment.this.callback == null) {
                    return;
                }
                // A null body is ignored and the progress bar stays up. The layout is built before
                // remainingAttempts is checked, so a negative count still shows the boxes along
                // with the SHOW_ERROR message.
                if(otpGenerateResponse != null){
                    int resultCode = otpGenerateResponse.remainingAttempts;
                    requestId = otpGenerateResponse.requestId;
                    maskedLoginId = otpGenerateResponse.emailMask;
                    updateLayout();
                    if(resultCode < 0){
                        otpParams.setErrorMessage(new OtpErrorInfo(otpGenerateResponse.message));
                        callback.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
                    }
                }
            }
        });
    }

   @Override
   protected FlipkartBaseFragment.PageDetails getPageDetails() {
        return new FlipkartBaseFragment.PageDetails(PageName.OTPEMAIL.name(), PageName.OTPEMAIL.name());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here, after onCreateView has set progressBar and contentLayout, which
        // the reply's updateLayout uses.
        if(otpParams != null) {
            loginId = otpParams.getLoginId();
            requestOtp(loginId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        otpParams = (OtpData)getArguments().getSerializable("OTPPARAMS");
        String entryMethod = getArguments().getString("entryMethod");
        // before_otp holds both states: the progress bar shown while waiting, and after_otp, whose
        // boxes updateLayout fills in.
        View parent = inflater.inflate(R.layout.before_otp, container, false);
        if(otpParams != null) {
            loginId = otpParams.getLoginId();
            String flowId = otpParams.getFlowId();
        }

        progressBar = (ProgressBar)parent.findViewById(R.id.otp_entry_progress);
        progressBar.getIndeterminateDrawable().setColorFilter(DrawableHelper.getColor(getActivity(), R.color.primary_color_01),
                PorterDuff.Mode.MULTIPLY);
        contentLayout = (LinearLayout)parent.findViewById(R.id.after_otp);

        return parent;
    }

    /**
     * Parameter order is current, previous, next, unlike createOtpWatcher's current, next,
     * previous. A null box gets a null listener. It always returns false, so the key still reaches
     * the box's normal handling.
     */
    public View.OnKeyListener setKeyListner(final OTPEditText curOTPBox, final OTPEditText prevOTPBox, final OTPEditText nextOtpBox) {
        if(curOTPBox != null) {
            return new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete on a filled box only moves the cursor after its digit so the default
                    // delete removes it; on an empty box, focus moves back to the previous box.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        if (curOTPBox != null) {
                            if (curOTPBox.getText().length() > 0) {
                                curOTPBox.requestFocus();
                                if (curOTPBox.getText().length() > 0) {
                                    curOTPBox.setSelection(1);
                                } else {
                                    curOTPBox.setSelection(0);
                                }
                            } else if (prevOTPBox != null) {
                                prevOTPBox.requestFocus();
                                if (prevOTPBox.getText().length() > 0) {
                                    prevOTPBox.setSelection(1);
                                } else {
                                    prevOTPBox.setSelection(0);
                                }
                            }
                        }
                    }
                    // A digit typed into an already filled box goes into the next box
                    else if (keyCode >= KeyEvent.KEYCODE_0 &&
                            keyCode <= KeyEvent.KEYCODE_9 && curOTPBox.getText().length() == 1) {
                        if(nextOtpBox != null) {
                            nextOtpBox.requestFocus();
                            // KEYCODE_0 is 7 and the digit key codes run in order, so, for
                            // example, KEYCODE_5 (12) minus 7 writes "5".
                            nextOtpBox.setText(""+(keyCode-7));
                            nextOtpBox.setSelection(1);
                        }
                    }
                    return false;
                }
            };
        }
        return null;
    }

    public void showError(String errorMessage){
        errorView.setText(errorMessage);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every successful generate response, including resends, and is where the digit boxes
     * and errorView get assigned.
     */
    public void updateLayout(){
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        otpDigit1 = contentLayout.findViewById(R.id.otp_digit_1);
        otpDigit2 = contentLayout.findViewById(R.id.otp_digit_2);
        otpDigit3 = contentLayout.findViewById(R.id.otp_digit_3);
        otpDigit4 = contentLayout.findViewById(R.id.otp_digit_4);
        otpDigit5 = contentLayout.findViewById(R.id.otp_digit_5);
        otpDigit6 = contentLayout.findViewById(R.id.otp_digit_6);
        TextView maskedLoginIdTV = (TextView)contentLayout.findViewById(R.id.otp_mail_number);
        if(!TextUtils.isEmpty(maskedLoginId)) {
            maskedLoginIdTV.setText(ResourceUtils.getStringResource(contentLayout.getContext(),
                    R.string.otp_entry_header, (maskedLoginId)));
        }
        otpDigit1.requestFocus();
        showKeyboard(otpDigit1);
        // Only the last box handles the Done action.
        otpDigit6.setOnEditorActionListener(editorActionListener);
        otpDigit1.addTextChangedListener(createOtpWatcher(otpDigit1, otpDigit2, null));
        otpDigit2.addTextChangedListener(createOtpWatcher(otpDigit2, otpDigit3, otpDigit1));
        otpDigit3.addTextChangedListener(createOtpWatcher(otpDigit3, otpDigit4, otpDigit2));
        otpDigit4.addTextChangedListener(createOtpWatcher(otpDigit4, otpDigit5, otpDigit3));
        otpDigit5.addTextChangedListener(createOtpWatcher(otpDigit5, otpDigit6, otpDigit4));
        otpDigit6.addTextChangedListener(createOtpWatcher(otpDigit6, null, otpDigit5));
        // Each key listener gets its previous and next neighbours, with null at the two ends.
        otpDigit1.setOnKeyListener(setKeyListner(otpDigit1, null, otpDigit2));
        otpDigit2.setOnKeyListener(setKeyListner(otpDigit2, otpDigit1, otpDigit3));
        otpDigit3.setOnKeyListener(setKeyListner(otpDigit3, otpDigit2, otpDigit4));
        otpDigit4.setOnKeyListener(setKeyListner(otpDigit4, otpDigit3, otpDigit5));
        otpDigit5.setOnKeyListener(setKeyListner(otpDigit5, otpDigit4, otpDigit6));
        otpDigit6.setOnKeyListener(setKeyListner(otpDigit6, otpDigit5, null));
        // Resend repeats the whole request, and its response runs updateLayout again.
        TextView resendView = contentLayout.findViewById(R.id.resend_otp);
        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOtp(loginId);
            }
        });
        errorView = contentLayout.findViewById(R.id.error_text_otp);
        // An error already stored in the OtpData is shown once errorView exists.
        if(otpParams.getErrorMessage() != null){
            showError(otpParams.getErrorMessage().getErrorMessage());
        }
        otpDigit1.requestFocus();
        showKeyboard(otpDigit1);
        // The parent fragment must implement ScrollableParent, or the cast throws. It is scrolled
        // to the resend link's y position within that link's parent.
        ScrollableParent sp = (ScrollableParent)getParentFragment();
        sp.scrollToY((int)resendView.getY());
    }
}
