/*
 * Runs a six-box OTP entry screen. It inflates one of two layouts by flow type and wires each
 * digit box to move focus forward on input and back on delete. It sends the joined code to the
 * host callback once the sixth box fills or the keyboard's done action fires. A code already held
 * in the passed OtpData is typed into the boxes one digit at a time on short delays, and a code
 * pushed in through returnOtp is sent for verification directly. The resend link swaps to a
 * countdown view and asks the server for a new code through one of two endpoints chosen by flow
 * type. Server results and errors are written onto the shared OtpData and reported through the
 * callback.
 */
package com.flipkart.shopsy.fragments;

import app.ui.CalloutData;

import app.bundle2.ItemBundle;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.customviews.OTPEditText;
import com.flipkart.shopsy.datagovernance.events.common.PageViewEvent;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.SkipButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.OTPAutoDetectionEvent;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.ResendOTPButtonClick;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpCallback;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;
import com.flipkart.shopsy.utils.PhoneUtils;

import app.analytics2.LoginTracker;
import app.cart.model.ApiEnvelope;
import app.errors.ErrorMessages;
import app.label.LabelWidget;
import error.ErrorInfo;
import app.network3.ResultCallback2;
import otp.OtpGenerateResponse;
import otp.OtpIdentifierInfo;
import generateotp.GenerateOtpRequest;

import java.util.ArrayList;
import java.util.List;

public class OtpVerificationFragment4 extends BaseOtpFragment implements OtpCallback {
    /**
     * Read from the OtpData in onCreateView and passed into every analytics event this screen
     * sends.
     */
    String flowId = null;
    /**
     * One character per box; verifyOtp joins them in order 1 to 6, so the order of these fields is
     * the order of the code.
     */
    OTPEditText digitField1, digitField2, digitField3, digitField4, digitField5, digitField6;
    TextView errorView;
    TextView timerView;
    OtpData otpParams;
    CountDownTimer countDownTimer;
    ViewSwitcher resendSwitcher;
    ImageButton skipButton;
    String loginId;
    /**
     * Request id of the first identifier entry, or an empty string when there is none; refreshed
     * after each resend response and sent with the resend analytics event.
     */
    String identifierValue;
    String entryMethod;
    /**
     * Milliseconds for the next countdown; onCreateView shortens it to the remaining seconds when
     * resuming, and onFinish sets it back to 20000.
     */
    int timerDuration = 20000;
    /**
     * Last whole-second value seen by onTick; a value above zero means a countdown was still
     * running, which onCreateView uses to resume it.
     */
    int remainingSeconds = 0;
    /**
     * Attached only to the sixth box; the done action submits as a manual entry, so an incomplete
     * code shows the error text instead of being ignored.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyOtp(true);
                hideKeyboard(digitField6);

                // Returning true consumes the done action so the keyboard does not also handle it.
                return true;
            }
            return false;
        }
    };

    /**
     * Types in the OTP held by otpParams only when its trimmed form is exactly six characters. An
     * empty OTP instead marks the data as manually entered, and a non-empty OTP of any other
     * length does neither.
     */
    private void autoFillOtp() {
        String otp = otpParams.getOtp();
        if (!TextUtils.isEmpty(otp)) {
            final String trimmedOtp = otp.trim();
            if (trimmedOtp.length() == 6) {
                // The handler posts to the thread it is created on, which is the UI thread when
                // this runs from onCreateView.
                final Handler handler = new Handler();
                for (int i = 0; i < 6; i++) {
                    // The loop index is copied into a final local so each posted runnable keeps
                    // its own position.
                    final int a = i;
                    // Each setText fires that box's TextWatcher, which moves focus to the next
                    // box, and the sixth one calls verifyOtp(false), so filling the boxes also
                    // submits the code.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (a == 0) {
                                digitField1.setText(Character.toString(trimmedOtp.charAt(a)));
                            } else if (a == 1) {
                                digitField2.setText(Character.toString(trimmedOtp.charAt(a)));
                            } else if (a == 2) {
                                digitField3.setText(Character.toString(trimmedOtp.charAt(a)));
                            } else if (a == 3) {
                                digitField4.setText(Character.toString(trimmedOtp.charAt(a)));
                            } else if (a == 4) {
                                digitField5.setText(Character.toString(trimmedOtp.charAt(a)));
                            } else {
                                digitField6.setText(Character.toString(trimmedOtp.charAt(a)));
                            }
                        }
                    }, 120 * (i + 1));
                }
            }
        } else {
            otpParams.setManualOTPEntered(true);
        }
    }

    /**
     * The parameter named flowId is the verification type and hides the String field of the same
     * name. Two-factor requests carry only the flow type; every other type also sends id as the
     * new login id under the add-or-update flow type.
     */
    private void generateOtpForFlow(OTPVerificationType flowId, String id) {

        GenerateOtpRequest payload = new GenerateOtpRequest();
        if (OTPVerificationType.TWO_FACTOR_AUTHENTICATION.equals(flowId)) {
            payload.flowType = "TWO_FACTOR_AUTHENTICATION";
        } else {
            payload.newLoginId = id;
            payload.flowType = "ADD_UPDATE_IDENTIFIER";
        }

        payload.addAppHash = true;
        FlipkartApplication.getMAPIHttpService().generate8OTP(payload).enqueue(new ResultCallback2<ItemBundle, LabelWidget>() {
            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> error) {
                handleOtpError(error);
            }

            @Override
            public void onSuccess(ItemBundle response) {
                // A response with no entries is ignored. Otherwise the first entry's
                // remainingAttempts is used as the result code, so a negative count makes
                // handleOtpResponse show the meta text as an error.
                if (response != null && response.entries != null && response.entries.size() > 0)
                    handleOtpResponse(response.entries, response.entries.get(0).remainingAttempts, response.meta != null && response.meta.text != null ? response.meta.text : "");
            }
        });
    }

    /**
     * Requests an otp code for the given identifier.
     *
     * @param identifier otp is sent to this identifier
     */
    private void generateOtpCode(String identifier) {
        // The churned status is the CHURNED constant's name only for the churned mobile number
        // flow, and an empty string for every other flow.
        String churnedStatus = (otpParams != null && OTPVerificationType.CHURNEDMOBILENUMBER.equals(otpParams.getFlowType())) ? MSignupStatusResponseType.CHURNED.name() : "";
        boolean isChurnedMobileVerify = (otpParams != null && OTPVerificationType.CHURNEDMOBILEEMAILVERIFICATION.equals(otpParams.getFlowType()));
        // The last argument is the SMS auto-read flag from the config manager.
        FlipkartApplication.getMAPIHttpService().generateOTP(identifier, isChurnedMobileVerify, churnedStatus, FlipkartApplication.getConfigManager().isEnableSMSAutoRead())
                .enqueue(new ResultCallback2<OtpGenerateResponse, LabelWidget>() {
                    @Override
                    public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> error) {
                        handleOtpError(error);
                    }

                    @Override
                    public void onSuccess(OtpGenerateResponse response) {
                        if (response != null) {
                            // The single response is wrapped into a one-element list so both
                            // resend paths hand handleOtpResponse the same shape; the server
                            // message serves as both tooltip text and error text.
                            OtpIdentifierInfo otpIdentifierInfo = new OtpIdentifierInfo();
                            otpIdentifierInfo.remainingAttempts = response.remainingAttempts;
                            otpIdentifierInfo.userId = identifier;
                            otpIdentifierInfo.requestId = response.requestId;
                            otpIdentifierInfo.tooltipText = new CalloutData();
                            otpIdentifierInfo.tooltipText.text = response.message;

                            List<OtpIdentifierInfo> otpIdentifierInfoList = new ArrayList<>(1);
                            otpIdentifierInfoList.add(otpIdentifierInfo);

                            handleOtpResponse(otpIdentifierInfoList, otpIdentifierInfoList.get(0).remainingAttempts, response.message != null ? response.message : "");
                        }
                    }
                });
    }

    /**
     * Builds the fragment with its arguments; onCreateView reads them back under the same two
     * keys.
     */
    public static OtpVerificationFragment4 getNewInstance(OtpData otpParams, String entryMethod) {
        OtpVerificationFragment4 otpVerificationFragment = new OtpVerificationFragment4();
        Bundle args = new Bundle();
        args.putSerializable("OTP_PARAMS", otpParams);
        args.putString("entryMethod", entryMethod);
        otpVerificationFragment.setArguments(args);
        return otpVerificationFragment;
    }

    /**
     * Does nothing when no callback is set. A response body keeps the user on the screen with its
     * label and text shown as an error. Without one, the error holds the response code as a
     * string, for example "500", plus a generic message, and returnToCaller(false) leaves the
     * flow.
     */
    private void handleOtpError(ErrorInfo<ApiEnvelope<LabelWidget>> error) {
        if (otpCallback != null) {
            if (error.envelope != null && error.envelope.response != null) {
                LabelWidget labelWidget = error.envelope.response;
                otpParams.setErrorMessage(new OtpErrorInfo(labelWidget.label, labelWidget.text));

                otpCallback.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
            } else {
                otpParams.setErrorMessage(new OtpErrorInfo(error.responseCode + "", ErrorMessages.getErrorMessage(getContext(), error)));

                otpCallback.returnToCaller(false, otpParams);
            }
        }
    }

    /**
     * Stores the list on otpParams even when no callback is set. Then it refreshes identifierValue
     * from the first entry's request id and shows errorMsg only when resultCode is negative. For
     * example, -1 shows the message, while 0 or more shows nothing.
     */
    private void handleOtpResponse(List<OtpIdentifierInfo> otpIdentifierInfoList, int resultCode, String errorMsg) {
        if (otpParams != null) {
            otpParams.setOtpIdentifierInfoList(otpIdentifierInfoList);
            if (otpCallback != null) {
                identifierValue = (otpParams.getOtpIdentifierInfoList() != null && otpParams.getOtpIdentifierInfoList().size() > 0) ? otpParams.getOtpIdentifierInfoList().get(0).requestId : "";
                if (resultCode < 0) {

                    otpParams.setErrorMessage(new OtpErrorInfo(errorMsg));
                    otpCallback.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
                }
            }
        }
    }

    /**
     * Arguments are the box itself, the box after it and the box before it; the first box has no
     * previous box and the sixth has no next one.
     */
    private TextWatcher createTextWatcher(final OTPEditText editText,
                                          final OTPEditText nextEditText,
                                          final OTPEditText previousEditText) {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // When a box holds one character, focus moves on; the last box instead tries a
                // silent verification, which only sends once all six boxes are filled.
                if (editText.getText().length() == 1) {
                    if (nextEditText != null) {
                        nextEditText.requestFocus();
                        nextEditText.setSelection(0);
                    } else {
                        verifyOtp(false);
                    }
                }

                // When a box is emptied, focus goes back and the caret sits after the previous
                // box's character if it has one, otherwise at its start.
                if (editText.getText().length() == 0) {
                    if (previousEditText != null) {
                        previousEditText.requestFocus();
                        if (previousEditText.getText().length() > 0) {
                            previousEditText.setSelection(1);
                        } else {
                            previousEditText.setSelection(0);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {

            }
        };
    }

    /**
     * Joins the six boxes. A code shorter than six characters shows an error only for manual
     * entry; auto-fill with a missing digit, such as "12345", is skipped without a message. The
     * manual-entry flag on otpParams is left unchanged here.
     */
    void verifyOtp(boolean isManualEntry) {
        if (otpCallback != null) {
            StringBuilder otp = new StringBuilder();
            otp.append(digitField1.getText())
                    .append(digitField2.getText())
                    .append(digitField3.getText())
                    .append(digitField4.getText())
                    .append(digitField5.getText())
                    .append(digitField6.getText());
            if (otp.length() < 6) {
                if (isManualEntry) {
                    showError(getString(R.string.otp_error));
                }
            } else {
                otpParams.setOtp(otp.toString());
                otpCallback.sendMessage(OTPMessageType.VERIFY_OTP, otpParams);
            }
        }
    }

    @Override
    protected PageDetails getPageDetails() {
        // Uses the same page name for both values.
        return new PageDetails(PageName.OTPMAN.name(), PageName.OTPMAN.name());
    }

    /**
     * A missing OtpData or flow type sends nothing. The six listed types request through the
     * flow-based endpoint, and all other types, including signup, use generateOtpCode.
     */
    void resendOtp(String loginId) {
        OTPVerificationType otpVerificationType = otpParams != null ? otpParams.getFlowType() : null;
        if (otpVerificationType == null) return;
        switch (otpVerificationType) {
            case CHATMOBILEVERIFICATION:
            case ULTRAEMAILVERIFICATION:
            case EMAILVERIFICATION:
            case NEWEMAILADDITION:
            case VERIFICATION:
            case TWO_FACTOR_AUTHENTICATION:
                generateOtpForFlow(otpVerificationType, loginId);
                break;
            default:
                generateOtpCode(loginId);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Arguments come from getNewInstance; the flow type read below decides the layout.
        otpParams = (OtpData) getArguments().getSerializable("OTP_PARAMS");
        entryMethod = getArguments().getString("entryMethod");
        View view;
        OTPVerificationType flowType = otpParams.getFlowType();
        // The four verification-style flow types use the modal layout; every other type uses the
        // full-screen one.
        if (flowType == OTPVerificationType.VERIFICATION ||
                flowType == OTPVerificationType.PROFILEVERIFICATION ||
                flowType == OTPVerificationType.EMAILVERIFICATION ||
                flowType == OTPVerificationType.NEWEMAILADDITION) {
            view = inflater.inflate(R.layout.fragment_otp_verification4_modal, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_otp_verification4, container, false);
        }
        // Checkout flows get extra top padding from the otp_screen_top dimension.
        if (isCheckoutFlow(flowType)) {
            view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.otp_screen_top), 0, 0);
        }
        if (otpParams != null) {
            loginId = otpParams.getLoginId();
            identifierValue = (otpParams.getOtpIdentifierInfoList() != null && otpParams.getOtpIdentifierInfoList().size() > 0) ? otpParams.getOtpIdentifierInfoList().get(0).requestId : "";
            flowId = otpParams.getFlowId();
        }

        skipButton = (ImageButton) view.findViewById(R.id.cross_btn);
        digitField1 = (OTPEditText) view.findViewById(R.id.otp_digit1);
        digitField2 = (OTPEditText) view.findViewById(R.id.otp_digit2);
        digitField3 = (OTPEditText) view.findViewById(R.id.otp_digit3);
        digitField4 = (OTPEditText) view.findViewById(R.id.otp_digit4);
        digitField5 = (OTPEditText) view.findViewById(R.id.otp_digit5);
        digitField6 = (OTPEditText) view.findViewById(R.id.otp_digit6);
        TextView mailOrNumberText = (TextView) view.findViewById(R.id.mailOrNumber);

        // The hint text is the mail template when loginId parses as an email, and the number
        // template otherwise.
        if (PhoneUtils.isValidEmail(loginId)) {
            mailOrNumberText.setText(String.format(getString(R.string.mail_id_illustration_text), loginId));
        } else
            mailOrNumberText.setText(String.format(getString(R.string.number_illustration_text), loginId));

        digitField1.requestFocus();
        showKeyboard(digitField1);
        digitField6.setOnEditorActionListener(editorActionListener);
        // Text watchers take (box, next, previous), while the key listeners below take (box,
        // previous, next); keep each argument order when adding or moving boxes.
        digitField1.addTextChangedListener(createTextWatcher(digitField1, digitField2, null));
        digitField2.addTextChangedListener(createTextWatcher(digitField2, digitField3, digitField1));
        digitField3.addTextChangedListener(createTextWatcher(digitField3, digitField4, digitField2));
        digitField4.addTextChangedListener(createTextWatcher(digitField4, digitField5, digitField3));
        digitField5.addTextChangedListener(createTextWatcher(digitField5, digitField6, digitField4));
        digitField6.addTextChangedListener(createTextWatcher(digitField6, null, digitField5));

        digitField1.setOnKeyListener(setKeyListner(digitField1, null, digitField2));
        digitField2.setOnKeyListener(setKeyListner(digitField2, digitField1, digitField3));
        digitField3.setOnKeyListener(setKeyListner(digitField3, digitField2, digitField4));
        digitField4.setOnKeyListener(setKeyListner(digitField4, digitField3, digitField5));
        digitField5.setOnKeyListener(setKeyListner(digitField5, digitField4, digitField6));
        digitField6.setOnKeyListener(setKeyListner(digitField6, digitField5, null));

        resendSwitcher = (ViewSwitcher) view.findViewById(R.id.resend_layout);
        TextView resendBtn = (TextView) view.findViewById(R.id.resendCode_text);
        timerView = (TextView) view.findViewById(R.id.timer_text);

        // Child 0 of the switcher is the resend link and child 1 the countdown. For example, 7
        // seconds left gives a 7000 ms timer, started only if the link is still showing.
        if (remainingSeconds > 0) {
            // resume the countdown that was running before the view was recreated
            timerDuration = remainingSeconds * 1000;
            if (resendSwitcher.getDisplayedChild() == 0) {
                resendSwitcher.setDisplayedChild(1);
                startTimer();
            }
        }
        // The resend label differs for signup flows and for mobile or email otherwise. The
        // switcher moves to the countdown before the request is sent and the timer started.
        resendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isMobile = PhoneUtils.isValidMobile(loginId);
                if (otpParams.getFlowType() == OTPVerificationType.SIGNUP || otpParams.getFlowType() == OTPVerificationType.CHECKOUTLOGINSIGNUP)
                    LoginTracker.sendLoginAction("Resend OTP clicked", otpParams, "Mobile_Resend_OTP");
                else
                    LoginTracker.sendLoginAction("Resend OTP clicked", otpParams, isMobile ? "Forgot_Password_Mobile_Resend_OTP" : "Forgot_Password_Email_Resend_OTP");

                analyticsTracker.ingestEvent(new ResendOTPButtonClick(loginId, identifierValue, PhoneUtils.isValidMobile(loginId), getFlowTypeForDGEvent(otpParams), flowId));
                resendSwitcher.showNext();
                resendOtp(loginId);
                startTimer();
            }
        });
        errorView = ((TextView) view.findViewById(R.id.error));
        // An error already carried on the OtpData when the screen opens is shown straight away.
        if (otpParams.getErrorMessage() != null) {
            showError(otpParams.getErrorMessage().getErrorMessage());
        }

        digitField1.requestFocus();
        showKeyboard(digitField1);
        // The skip button is optional in the layout, so it is wired only when found.
        if (skipButton != null) {
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (otpCallback != null) {
                        analyticsTracker.ingestEvent(new SkipButtonClick(getFlowTypeForDGEvent(otpParams), flowId));
                        LoginTracker.sendLoginSkipFromOtherPages();
                        otpCallback.returnToCaller(false, otpParams);
                    }
                }
            });
        }
        ((ScrollableParent) getParentFragment()).scrollToY((int) resendBtn.getY());
        // Runs last, after the watchers are attached, so each posted digit moves focus and the
        // final one triggers verification.
        autoFillOtp();
        return view;
    }

    @Override
    public void returnOtp(String otp) {
        if (!TextUtils.isEmpty(otp)) {
            analyticsTracker.ingestEvent(new OTPAutoDetectionEvent("auto detected", getFlowTypeForDGEvent(otpParams), flowId));
            if (otp.length() < 6) {
                showError(getString(R.string.otp_error));
            } else {
                otpParams.setOtp(otp);
                otpParams.setManualOTPEntered(false);
                otpCallback.sendMessage(OTPMessageType.VERIFY_OTP, otpParams);
            }
        }
    }

    @Override
    protected void sendPageViewEvent() {
        PageViewEvent otpPageViewEvent = new PageViewEvent(false);
        otpPageViewEvent.setEntryMethod(entryMethod);
        analyticsTracker.ingestEvent(otpPageViewEvent);
    }

    /**
     * Returns null only when editText is null. Delete on a box that has a character puts the caret
     * after it so that character is removed; on an empty box, focus goes back to the previous box.
     */
    public View.OnKeyListener setKeyListner(final OTPEditText editText,
                                            final OTPEditText previousEditText,
                                            final OTPEditText nextEditText) {
        if (editText != null) {
            View.OnKeyListener keyListener = new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN)
                            && (event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
                        if (editText != null) {
                            if (editText.getText().length() > 0) {
                                editText.requestFocus();
                                if (editText.getText().length() > 0) {
                                    editText.setSelection(1);
                                } else {
                                    editText.setSelection(0);
                                }
                            } else {
                                if (previousEditText != null) {
                                    previousEditText.requestFocus();
                                    if (previousEditText.getText().length() > 0) {
                                        previousEditText.setSelection(1);
                                    } else {
                                        previousEditText.setSelection(0);
                                    }
                                }
                            }
                        }
                    } else if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)) {
                        if (editText.getText().length() == 1) {
                            if (nextEditText != null) {
                                nextEditText.requestFocus();
                                nextEditText.setText(keyCode - KeyEvent.KEYCODE_0 + "");
                                nextEditText.setSelection(1);
                            }
                        }
                    }
                    // Returning false lets the field still run its default key handling after
                    // these focus moves.
                    return false;
                }
            };

            return keyListener;
        }

        return null;
    }

    /**
     * Reuses the single error view, replacing any earlier message.
     */
    public void showError(String msg) {
        errorView.setText(msg);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Counts down timerDuration in one-second steps. Each tick records the seconds left so a
     * recreated view can resume, and pads values under ten, so 9 shows as 00:09 and 15 as 00:15.
     * With at most 20 seconds, no minutes field is needed.
     */
    public void startTimer() {
        countDownTimer = new CountDownTimer(timerDuration, 1000) {

            public void onTick(long millisUntilFinished) {
                int secondsUntilFinish = (int) (millisUntilFinished / 1000);
                remainingSeconds = secondsUntilFinish;
                if (secondsUntilFinish < 10)
                    timerView.setText("Resend Code in 00:0" + secondsUntilFinish);
                else
                    timerView.setText("Resend Code in 00:" + secondsUntilFinish);
            }

            // Swaps back to the resend link and resets both counters so the next resend runs the
            // full 20 seconds.
            public void onFinish() {
                timerView.setText("Resend Code in 00:00");
                resendSwitcher.showPrevious();
                remainingSeconds = 0;
                timerDuration = 20000;
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels and clears the running countdown if there is one; remainingSeconds keeps its last
     * value.
     */
    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
