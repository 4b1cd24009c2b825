/*
 * Collects a new password after OTP verification, sends it to one of three server calls chosen by
 * the flow type, and reports the result to the hosting OTP flow through otpCallback. onCreateView
 * reads the serialized OtpData from the arguments into loginId, otp, requestId, verificationType
 * and flowId, and the continue button relies on those fields when it calls submitPassword. Each
 * request shows a loading dialog, and its async callback dismisses it. Server error labels are
 * routed back to the caller, to the parent as SHOW_ERROR, or to the inline errorView through
 * showError. Sign-up and set-password successes may also save the credential through the Google
 * Play services Credentials API, and analytics events are sent at each step.
 */
package com.flipkart.shopsy.fragments;

import app.label.LabelWidget;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.label.LabelBase;
import app.network3.ResultCallback2;
import app.cart.model.ApiEnvelope;
import error.ErrorInfo;
import app.credentials.Credentials;
import app.model.credential.CredentialData;
import otp.IdentityInfo;
import app.item2.ItemModel;
import java.util.ArrayList;
import signup.SignUpResponse;
import password.SetPasswordResponse;
import app.auth.GoogleApiHelper;
import com.google.android.gms.auth.api.Auth;
import app.crash.CrashLogger;
import app.errors.ErrorMessages;
import app.log.Logger2;
import app.analytics2.LoginTracker;
import app.analytics2.OmnitureTracker;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.customviews.PasswordEditText;
import com.flipkart.shopsy.datagovernance.events.common.PageViewEvent;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.SkipButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.VerificationSuccessEvent;
import com.flipkart.shopsy.datagovernance.events.loginflow.signup.PasswordContiueButtonClick;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.utils.FkLoadingDialog;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class OtpPasswordFragment extends BaseOtpFragment {
    /**
     * Copied from otpParams in onCreateView. requestId comes through getRequestIdFromParam rather
     * than a plain getter.
     */
    String requestId, loginId;
    PasswordEditText passwordEditText;
    /**
     * Assigned only in the VERIFICATION branch of submitPassword, just before the updateIdentity
     * request is enqueued with it.
     */
    private ResultCallback2<LabelBase, LabelWidget> verificationCallback;
    /**
     * Decides which request submitPassword sends and which welcome text onCreateView shows.
     */
    OTPVerificationType verificationType;
    Button continueButton;
    /**
     * A new dialog is created on every submit. The callbacks dismiss whichever dialog this field
     * holds when they run.
     */
    FkLoadingDialog loadingDialog;
    private String otp;
    OtpData otpParams;
    /**
     * Holds the last server error label. It is reported together with errorShown in every
     * PasswordContiueButtonClick event.
     */
    String errorCode = null;
    String flowId = null;
    /**
     * Becomes true the first time showError displays non-empty text. Nothing in this class sets it
     * back to false.
     */
    boolean errorShown = false;
    /**
     * Checks the typed password before submitting. "abc" (3 chars) shows the length warning and
     * sends nothing, while "abcd" clears the error, stores the password on otpParams and submits.
     * The NOT_ENTERED click event is sent only for an empty field, so a too-short password sends
     * no event here.
     */
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            String password = passwordEditText.getText();
            hideKeyboard(passwordEditText.getEditText());
            if (!StringUtils.isNullOrEmpty(password)) {
                if (password.length() >= 4) {
                    // Passing an empty string hides any earlier error before the new request
                    // starts.
                    showError("");
                    otpParams.setPassword(password);
                    submitPassword(password);
                } else {
                    showError(getString(R.string.password_length_warning));
                }
            } else {
                showError(getString(R.string.password_length_warning));
                eventIngester.ingestEvent(new PasswordContiueButtonClick("NOT_ENTERED", requestId, getFlowTypeForDGEvent(otpParams), errorShown, errorCode, flowId));
            }
        }
    };
    private ImageButton skipButton;
    private GoogleApiHelper smartLockHelper;
    private TextView errorView;

    /**
     * Wraps the params in the fragment arguments under OTP_PARAMS, which onCreateView reads back.
     * A missing login id or OTP is replaced with "", so later toCharArray calls get a non-null
     * string. A null identifier list is only logged. Any of these gaps, or a null params object,
     * is recorded with CrashLogger instead of stopping creation.
     */
    public static OtpPasswordFragment getInstance(OtpData params) {
        OtpPasswordFragment frag = new OtpPasswordFragment();
        Bundle arguments = new Bundle();
        if (params != null) {
            boolean shouldCrash = false;
            if (TextUtils.isEmpty(params.getLoginId())) {
                shouldCrash = true;
                params.setLoginId("");
            }
            if (TextUtils.isEmpty(params.getOtp())) {
                shouldCrash = true;
                params.setOtp("");
            }
            if (params.getOtpIdentifierInfoList() == null) {
                shouldCrash = true;
            }
            if (shouldCrash) {
                CrashLogger.logException(new Throwable("SPF in Flow : " + params.getFlowType().toString()));
            }
        } else {
            CrashLogger.logException(new Throwable("params is null"));
        }
        arguments.putSerializable("OTP_PARAMS", params);
        frag.setArguments(arguments);
        return frag;
    }

    /**
     * Sends one of three requests, chosen by verificationType: sign-up, set-password or identity
     * update. A flow type in none of the three groups does nothing: no dialog, no request, no
     * event.
     */
    void submitPassword(final String password) {
        if (verificationType == OTPVerificationType.SIGNUP || verificationType == OTPVerificationType.CHECKOUTLOGINSIGNUP
                || verificationType == OTPVerificationType.CHECKOUTLOGINVERIFICATION) {
            loadingDialog = new FkLoadingDialog(getActivity());
            loadingDialog.showDlg("", getString(R.string.please_wait_msg), null, false);
            // The sign-up body carries loginId, the password, requestId, the OTP and the old login
            // id from otpParams, in the fields shown.
            CredentialData data = new CredentialData();
            data.username = loginId;
            data.secret = password.toCharArray();
            data.sessionId = requestId;
            data.salt = otp.toCharArray();
            data.hash = otpParams.getOldLoginId();
            FlipkartApplication.getMAPIHttpService().signup(data)
                    .enqueue(new ResultCallback2<SignUpResponse, LabelWidget>() {
                        @Override
                        public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> error) {
                            // The dialog is dismissed before the activity check, so it is closed
                            // even when the result cannot be shown.
                            loadingDialog.dismissDlg();
                            Activity activity = getActivity();
                            if (isActivityAlive(activity)) {
                                // Branches on the label only when the server sent a response body
                                // and a callback is attached. Otherwise a generic sign-up error
                                // plus the localized network message is stored on otpParams.
                                if (error.envelope != null && error.envelope.response != null && otpCallback != null) {
                                    LabelWidget errorInfo = error.envelope.response;
                                    eventIngester.ingestEvent(new VerificationSuccessEvent(requestId, otpParams.getFlowType().name(), false, flowId));
                                    errorCode = errorInfo.label;
                                    otpParams.setErrorMessage(new OtpErrorInfo(errorCode, errorInfo.message));
                                    // Labels are compared case-insensitively. LOGIN_1008 ends the
                                    // flow with failure, LOGIN_1004 and LOGIN_1006 are passed to
                                    // the parent as SHOW_ERROR, and any other label shows the
                                    // server message inline.
                                    if ("LOGIN_1008".equalsIgnoreCase(errorCode)) {
                                        otpCallback.returnToCaller(false, otpParams);
                                    } else if ("LOGIN_1004".equalsIgnoreCase(errorCode)
                                            || "LOGIN_1006".equalsIgnoreCase(errorCode)) {
                                        otpCallback.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
                                    } else {
                                        showError(errorInfo.message);
                                    }
                                } else {
                                    otpParams.setErrorMessage(new OtpErrorInfo(activity.getResources().getString(R.string.signup_error) + ErrorMessages.getErrorMessage(activity, error)));
                                }
                            }
                        }

                        @Override
                        public void onSuccess(SignUpResponse response) {
                            loadingDialog.dismissDlg();
                            // With a null response or a detached fragment, only the dialog is
                            // dismissed.
                            if (response != null && getActivity() != null) {
                                if (otpCallback != null) {
                                    // When signUp is false, the server message is appended to the
                                    // local sign-up error text and shown inline.
                                    if (response.signUp) {
                                        eventIngester.ingestEvent(new VerificationSuccessEvent(requestId, getFlowTypeForDGEvent(otpParams), true, flowId));
                                        LoginTracker.sendPasswordSuccessAction(otpParams, verificationType);
                                        otpParams.setMessage(response.message);
                                        // The two checkout flows return success straight to the
                                        // caller. Plain SIGNUP first saves the credential and then
                                        // signals VERIFICATION_SUCCESS to the parent. The
                                        // registration event is sent in both cases.
                                        if (verificationType == OTPVerificationType.CHECKOUTLOGINSIGNUP ||
                                                verificationType == OTPVerificationType.CHECKOUTLOGINVERIFICATION) {
                                            otpCallback.returnToCaller(true, otpParams);
                                        } else {
                                            savePasswordToSmartLock(loginId, password);
                                            otpCallback.sendMessage(OTPMessageType.VERIFICATION_SUCCESS, otpParams);
                                        }
                                        OmnitureTracker.sendRegistrationEventToTune();
                                    } else {
                                        showError(getString(R.string.signup_error) + response.message);
                                    }
                                }
                            }
                        }
                    });

            // Sent right after enqueueing, before any response, so errorShown and errorCode still
            // describe the previous attempt.
            eventIngester.ingestEvent(new PasswordContiueButtonClick("SIGN_UP", requestId, getFlowTypeForDGEvent(otpParams), errorShown, errorCode, flowId));

        } else if (verificationType == OTPVerificationType.FORGOTPASSWORD || verificationType == OTPVerificationType.CHECKOUTLOGINFORGOT
                || verificationType == OTPVerificationType.CHECKOUTVERIFICATIONEMAIL || verificationType == OTPVerificationType.CHURNEDMOBILEEMAILVERIFICATION) {
            loadingDialog = new FkLoadingDialog(getActivity());
            loadingDialog.showDlg("", getString(R.string.please_wait_msg), null, false);
            // The set-password body maps loginId, password, OTP and requestId into the fields
            // shown. The description and text of otpParams go into region and username when
            // otpParams is present.
            Credentials credentials = new Credentials();
            credentials.email = loginId;
            credentials.password = password.toCharArray();
            credentials.pin = otp.toCharArray();
            credentials.phone = requestId;
            if (otpParams != null) {
                credentials.region = otpParams.description;
                credentials.username = otpParams.text;
            }

            FlipkartApplication.getMAPIHttpService().setPassword(credentials)
                    .enqueue(new ResultCallback2<SetPasswordResponse, LabelWidget>() {
                        @Override
                        public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> error) {
                            Activity activity = getActivity();
                            if (isActivityAlive(activity)) {
                                if (otpCallback != null) {
                                    // In this branch the dialog is dismissed only when the
                                    // activity is alive and a callback is attached.
                                    loadingDialog.dismissDlg();
                                    if (error.envelope != null && error.envelope.response != null) {
                                        eventIngester.ingestEvent(new VerificationSuccessEvent(requestId, getFlowTypeForDGEvent(otpParams), false, flowId));
                                        LabelWidget errorInfo = error.envelope.response;
                                        errorCode = errorInfo.label;
                                        otpParams.setErrorMessage(new OtpErrorInfo(errorCode, errorInfo.message));
                                        // Same routing as sign-up for LOGIN_1008, LOGIN_1004 and
                                        // LOGIN_1006. The other listed labels show the server
                                        // message inline, and LOGIN_1062 also logs a same-password
                                        // analytics action whose name depends on whether the login
                                        // is a mobile number. Any unlisted label shows the local
                                        // set_password_error text instead of the server message.
                                        if ("LOGIN_1008".equalsIgnoreCase(errorCode)) {
                                            otpCallback.returnToCaller(false, otpParams);
                                        } else if ("LOGIN_1004".equalsIgnoreCase(errorCode)
                                                || "LOGIN_1006".equalsIgnoreCase(errorCode)) {
                                            otpCallback.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
                                        } else if ("LOGIN_1010".equalsIgnoreCase(errorCode)
                                                || "MAPI_0001".equalsIgnoreCase(errorCode)) {
                                            showError(errorInfo.message);
                                        } else if ("MAPI_0008".equalsIgnoreCase(errorCode)
                                                || "LOGIN_1009".equalsIgnoreCase(errorCode)) {
                                            showError(errorInfo.message);
                                        } else if ("LOGIN_1013".equalsIgnoreCase(errorCode)) {
                                            showError(errorInfo.message);
                                        } else if ("LOGIN_1062".equalsIgnoreCase(errorCode)) {
                                            showError(errorInfo.message);
                                            LoginTracker.sendLoginAction("Same Password Entered", otpParams, otpParams.isMobile() ? "Forgot_Password_Mobile_Error_Same_Pwd" : "Forgot_Password_Email_Error_Same_Pwd");
                                        } else {
                                            showError(activity.getResources().getString(R.string.set_password_error));
                                        }
                                    } else {
                                        // With no response body, the numeric error code becomes a
                                        // string, for example 500 becomes "500", and is sent to
                                        // the parent with the localized message as SHOW_ERROR.
                                        otpParams.setErrorMessage(new OtpErrorInfo("" + error.errorCode, ErrorMessages.getErrorMessage(activity, error)));
                                        otpCallback.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onSuccess(SetPasswordResponse response) {
                            if (getActivity() != null) {
                                if (otpCallback != null) {
                                    // A non-null response counts as success whatever it contains.
                                    // The stored error message is cleared so the parent does not
                                    // see a stale failure.
                                    if (response != null) {
                                        savePasswordToSmartLock(loginId, password);
                                        eventIngester.ingestEvent(new VerificationSuccessEvent(requestId, getFlowTypeForDGEvent(otpParams), true, flowId));
                                        LoginTracker.sendPasswordSuccessAction(otpParams, verificationType);
                                        otpParams.setErrorMessage(null);
                                        loadingDialog.dismissDlg();
                                        // The two checkout flows return success to the caller.
                                        // Every other type in this group, including
                                        // FORGOTPASSWORD, signals VERIFICATION_SUCCESS to the
                                        // parent.
                                        switch (verificationType) {
                                            case CHECKOUTLOGINFORGOT:
                                            case CHECKOUTVERIFICATIONEMAIL:
                                                otpCallback.returnToCaller(true, otpParams);
                                                break;
                                            default:
                                                otpCallback.sendMessage(OTPMessageType.VERIFICATION_SUCCESS, otpParams);
                                        }
                                    } else {
                                        showError(getString(R.string.password_update_error));
                                    }
                                }
                            }
                        }
                    });
            // Like the sign-up event, this is sent before the response arrives.
            eventIngester.ingestEvent(new PasswordContiueButtonClick("SET_PASSWORD", requestId, getFlowTypeForDGEvent(otpParams), errorShown, errorCode, flowId));
        } else if (verificationType == OTPVerificationType.VERIFICATION) {
            // The callback is built before the dialog and request are created. By the time it
            // runs, loadingDialog is already set.
            verificationCallback = new ResultCallback2<LabelBase, LabelWidget>() {
                @Override
                public void onSuccess(LabelBase response) {
                    if (getActivity() != null) {
                        if (otpCallback != null) {
                            loadingDialog.dismissDlg();
                            if (response != null) {
                                eventIngester.ingestEvent(new VerificationSuccessEvent(requestId, getFlowTypeForDGEvent(otpParams), true, flowId));
                                LoginTracker.sendPasswordSuccessAction(otpParams, verificationType);
                                otpCallback.sendMessage(OTPMessageType.VERIFICATION_SUCCESS, otpParams);
                            } else {
                                showError(getString(R.string.password_update_error));
                            }
                        }
                    }
                }

                @Override
                public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
                    Activity activity = getActivity();
                    if (isActivityAlive(activity)) {
                        if (otpCallback != null) {
                            loadingDialog.dismissDlg();
                            // A server response body is shown inline and stored on otpParams. It
                            // is not forwarded to the parent in this flow.
                            if (errorInfo.envelope != null && errorInfo.envelope.response != null) {
                                LabelWidget errorInfos = errorInfo.envelope.response;
                                eventIngester.ingestEvent(new VerificationSuccessEvent(requestId, getFlowTypeForDGEvent(otpParams), false, flowId));
                                showError(errorInfos.message);
                                otpParams.setErrorMessage(new OtpErrorInfo(errorInfos.label, errorInfos.message));
                            } else {
                                String errorMessage = ErrorMessages.getErrorMessage(activity, errorInfo);
                                // The int error code is turned into a string by concatenation. The
                                // stored message and the shown message both prefix the localized
                                // network error with password_update_error.
                                otpParams.setErrorMessage(new OtpErrorInfo(errorInfo.errorCode + "", getString(R.string.password_update_error) + errorMessage));
                                showError(activity.getResources().getString(R.string.password_update_error) + errorMessage);
                            }
                        }
                    }
                }
            };

            loadingDialog = new FkLoadingDialog(getActivity());
            loadingDialog.showDlg("", getString(R.string.please_wait_msg), null, false);
            // The identity update sends the password as the item name and a single IdentityInfo
            // tag holding loginId, requestId and the OTP.
            ItemModel item = new ItemModel();
            IdentityInfo identity = new IdentityInfo();
            identity.userId = loginId;
            identity.requestId = requestId;
            identity.otp = otp;
            item.tags = new ArrayList<>();
            item.tags.add(identity);
            item.name = password;
            FlipkartApplication.getMAPIHttpService().updateIdentity(item).enqueue(verificationCallback);
            eventIngester.ingestEvent(new PasswordContiueButtonClick("UPDATE_IDENTITY", requestId, getFlowTypeForDGEvent(otpParams), errorShown, errorCode, flowId));
        }

    }

    /**
     * Saves the credential only if all of these hold: the activity is alive, the config flag is
     * on, the helper exists, the client is connected, and loginId is a valid email or mobile
     * number. A failed save that has a resolution starts it through resolveResult.
     */
    void savePasswordToSmartLock(String loginId, String password) {
        if (isActivityAlive() && FlipkartApplication.getConfigManager().isEnableSmartLock()) {
            if (smartLockHelper != null) {
                GoogleApiClient googleApiClient = smartLockHelper.getGoogleApiClient();
                if (googleApiClient != null && googleApiClient.isConnected() && (PhoneUtils.isValidEmail(loginId) || PhoneUtils.isValidMobile(loginId))) {
                    Credential credential = new Credential.Builder(loginId).setPassword(password).build();
                    Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(
                            new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {
                                    if (!status.isSuccess()) {
                                        resolveResult(status);
                                    }
                                }
                            });
                }
            }
        }
    }

    private void resolveResult(Status status) {
        if (status.hasResolution()) {
            try {
                // Request code 5 is passed to the activity. Any exception from starting the
                // resolution is only logged.
                status.startResolutionForResult(getActivity(), 5);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
    }

    @Override
    protected FlipkartBaseFragment.PageDetails getPageDetails() {
        PageName pageName = PageName.OTPPASS;
        // The same PageName value is used for both page fields.
        return new FlipkartBaseFragment.PageDetails(pageName.name(), pageName.name());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //Init otpParams
        otpParams = (OtpData) getArguments().getSerializable("OTP_PARAMS");
        if (otpParams != null) {
            loginId = otpParams.getLoginId();
            otp = otpParams.getOtp();
            requestId = getRequestIdFromParam(otpParams);
            verificationType = otpParams.getFlowType();
            flowId = otpParams.getFlowId();
        }
        View rootView = inflater.inflate(R.layout.fragment_otp_password, container, false);
        // The helper exists only when the config flag is on. savePasswordToSmartLock and onStop
        // both check it for null.
        if (FlipkartApplication.getConfigManager().isEnableSmartLock()) {
            smartLockHelper = PhoneUtils.getGoogleApiHelper(getActivity());
        }
        TextView welcomeViewOne = rootView.findViewById(R.id.welcome_one_view);
        TextView welcomeViewTwo = rootView.findViewById(R.id.welcome_two_view);
        errorView = rootView.findViewById(R.id.error_text_view);
        welcomeViewOne.setText(R.string.welcome_one_password);
        // CHECKOUTLOGIN and LOGIN_TWO_STEP appear only here, for the welcome text, and are not
        // submit branches.
        switch (verificationType) {
            case CHECKOUTLOGINSIGNUP:
            case CHECKOUTLOGIN:
            case CHECKOUTVERIFICATIONEMAIL:
            case CHECKOUTLOGINVERIFICATION:
                welcomeViewTwo.setText(R.string.welcome_checkout_set_pass);
                break;
            case FORGOTPASSWORD:
            case LOGIN_TWO_STEP:
            case CHECKOUTLOGINFORGOT:
                welcomeViewTwo.setText(R.string.welcome_two_forgot_password);
                break;
            default:
                welcomeViewTwo.setText(R.string.welcome_two_password);
                break;
        }
        passwordEditText = rootView.findViewById(R.id.pass_edittext);
        passwordEditText.hideForgot();
        //Set hint
        passwordEditText.setHint(getString(R.string.type_here_password));

        // Pressing the keyboard Done action clicks the continue button, so the same length check
        // and submit path runs.
        passwordEditText.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    continueButton.performClick();
                    return true;
                }
                return false;
            }
        });
        passwordEditText.getEditText().requestFocus();
        showKeyboard(passwordEditText.getEditText());

        Typeface tf = Typeface.create("sans-serif", Typeface.NORMAL);
        passwordEditText.setTypeface(tf);

        continueButton = rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(continueClickListener);

        skipButton = rootView.findViewById(R.id.skip_btn);
        if (skipButton != null) {
            // Skipping sends analytics and returns to the caller with failure. The layout may omit
            // this button, hence the null check.
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventIngester.ingestEvent(new SkipButtonClick(getFlowTypeForDGEvent(otpParams), flowId));
                    LoginTracker.sendLoginSkipFromOtherPages();
                    otpCallback.returnToCaller(false, otpParams);
                }
            });
        }

        // The parent fragment must implement ScrollableParent, or this cast throws
        // ClassCastException. The view scrolls to the continue button's Y position as read at this
        // point.
        ScrollableParent parent = (ScrollableParent) getParentFragment();
        parent.scrollToY((int) continueButton.getY());

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards the stop to the helper only when one was created.
        if (smartLockHelper != null) {
            smartLockHelper.onStop();
        }
    }

    @Override
    protected void sendPageViewEvent() {
        // Records a page view tagged with the flow type and sends the set-password page view
        // tracking info.
        PageViewEvent event = new PageViewEvent(false);
        event.setEntryMethod(getFlowTypeForDGEvent(otpParams));
        eventIngester.ingestEvent(event);
        LoginTracker.sendSetPasswordPageViewTrackingInfo(otpParams);
    }

    /**
     * Non-empty text shows the view and marks errorShown. Null or empty text clears the view and
     * makes it INVISIBLE, which keeps its layout space, but leaves errorShown unchanged.
     */
    public void showError(String msg) {
        if (!StringUtils.isNullOrEmpty(msg)) {
            errorShown = true;
            errorView.setText(msg);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setText("");
            errorView.setVisibility(View.INVISIBLE);
        }
    }
}
