/*
 * Runs the checkout login screen in two steps: the user enters an email or mobile number, then a
 * password if an account exists. The continue tap sends the id to a signup status check, and the
 * answer decides whether to show the password step, start OTP verification or sign-up, or prefill
 * a guest email. Password submission goes through login2 to the HTTP login service; success hands
 * the shared otpParams back through otpListener, and failures appear in errorView. otpParams is
 * read and changed by every flow, statusMap carries status results to the forgot-password handler,
 * and passwordShown changes what back does. Saved credentials or login hints from Google Play
 * services can fill the id when the empty id field gains focus.
 */
package com.flipkart.shopsy.fragments;

import android.content.Context;
import android.content.IntentSender;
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

import androidx.fragment.app.FragmentActivity;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.customviews.MobileEmailEditText;
import com.flipkart.shopsy.customviews.PasswordEditText;
import com.flipkart.shopsy.datagovernance.events.checkout.ChangeLogInIdButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.CheckoutButtonContinueClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.ForgotButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.LogInSubmitClick;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.otpprocessing.OtpInputListener;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;
import com.flipkart.shopsy.utils.DataRefresher;
import com.flipkart.shopsy.utils.FkLoadingDialog;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.ResourceUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.datahandler.SignupStatusChecker;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import app.network3.ResultCallback2;
import app.crash.CrashLogger;
import app.cart.model.ApiEnvelope;
import app.label.LabelWidget;
import app.errors.ErrorMessages;
import app.auth.ApiFailureCallback;
import app.auth.GoogleApiHelper;
import app.log.Logger2;
import app.model.ext2.ExtendedModelItem;
import error.ErrorInfo;
import com.google.android.gms.auth.api.Auth;
import app.model11.ParamsModel;
import app.analytics2.LoginTracker;
import app.analytics2.OmnitureTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one login screen's widgets and state; the continue button's listener is swapped between
 * continueClickListener and loginClickListener as the screen moves between the id step and the
 * password step.
 */
public class CheckoutLoginFragment extends BaseOtpFragment implements OtpInputListener, ApiFailureCallback {

    MobileEmailEditText emailEditText;
    PasswordEditText passwordEditText;
    Button continueButton;
    TextView errorView;
    TextView changeLoginIdView;
    OtpData otpParams;
    FkLoadingDialog loadingDialog;
    TextView messageView;
    /**
     * Filled by getStatus with one entry per id in each status response; the forgot-password
     * handler looks the typed id up here, so a lookup only succeeds after a status check. Created
     * in onCreateView.
     */
    Map<String, MSignupStatusResponseType> statusMap;
    View rootView;
    GoogleApiHelper googleApiHelper;
    /**
     * True while the password step is showing; handleBackPress uses it to go back to the id step
     * instead of handing the press on.
     */
    boolean passwordShown = false;
    /**
     * Label of the last failed login2 call, attached to later analytics events; null until a login
     * fails.
     */
    String errorCode = null;
    /**
     * Copied from otpParams in onCreateView and sent with each analytics event.
     */
    String flowId = null;

    /**
     * Treats both the keyboard Done and Next actions as a tap on the continue button, so the
     * keyboard submits whichever step the button's current listener handles; other actions return
     * false and keep default handling.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                continueButton.performClick();
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                continueButton.performClick();
                return true;
            }
            return false;
        }
    };

    /**
     * Puts a picked login id into the id field. Once the password step has found the password
     * field, focus moves there; before that, the continue button is clicked to start the status
     * check at once. An empty id falls back to googleApiFailureCallback, which only focuses the id
     * field. Nothing happens before initView has bound the id field.
     */
    private void prefillLoginId(String loginId) {
        if (emailEditText != null) {
            if (!TextUtils.isEmpty(loginId)) {
                emailEditText.setText(loginId);
                if (passwordEditText != null) {
                    passwordEditText.requestFocus();
                } else {
                    continueButton.performClick();
                }
            } else googleApiFailureCallback();
        }
    }

    /**
     * The OtpData is put in the arguments under OTP_PARAMS as a Serializable and read back in
     * onCreateView.
     */
    public static CheckoutLoginFragment getInstance(OtpData otpData) {
        CheckoutLoginFragment fragment = new CheckoutLoginFragment();
        Bundle args = new Bundle();
        args.putSerializable("OTP_PARAMS", otpData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the Google Play services Credentials API for a saved id and password, only when the
     * helper's client is connected. Success logs in at once through login2 marked as a
     * saved-credential login; RESOLUTION_REQUIRED starts the picker with request code 4, whose
     * result comes back through fillCredential; any other status shows login hints instead.
     */
    private void requestSmartLockCredentials() {
        if (googleApiHelper != null && googleApiHelper.getGoogleApiClient().isConnected()) {
            CredentialRequest mCredentialRequest = new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .setCredentialPickerConfig(new CredentialPickerConfig.Builder()
                            .setShowCancelButton(true)
                            .build())
                    .build();
            // Created so the callback's dismissLoadingDialog has a dialog to check; this method
            // does not show it.
            loadingDialog = new FkLoadingDialog(getActivity());
            Auth.CredentialsApi.disableAutoSignIn(googleApiHelper.getGoogleApiClient());
            Auth.CredentialsApi.request(googleApiHelper.getGoogleApiClient(), mCredentialRequest).setResultCallback(
                    new ResultCallback<CredentialRequestResult>() {
                        @Override
                        public void onResult(CredentialRequestResult credentialRequestResult) {
                            dismissLoadingDialog();
                            Status status = credentialRequestResult.getStatus();
                            if (status.isSuccess()) {
                                final Credential credential = credentialRequestResult.getCredential();
                                login2(credential.getId(), credential.getPassword(), true);
                            } else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                startSmartLockResolution(status, 4);
                            } else {
                                PhoneUtils.showLoginHints(googleApiHelper, getActivity(), true);
                            }
                        }
                    });
        }
    }

    /**
     * Binds the id-step widgets and seeds them from otpParams, so otpParams must already be set.
     * An error message carried in otpParams takes precedence over its plain message; either goes
     * to the error view. A carried login id is written into the field; without one, focus moves to
     * the layout so the id field starts unfocused.
     */
    private void initView(View view) {
        errorView = (TextView) view.findViewById(R.id.errorText);
        emailEditText = (MobileEmailEditText) view.findViewById(R.id.email);
        emailEditText.setCallback(this);
        continueButton = (Button) view.findViewById(R.id.continueToLogin);
        ImageButton logoutImage = (ImageButton) view.findViewById(R.id.logoutButton);
        emailEditText.setHint(ResourceUtils.getStringResource(emailEditText.getContext(), R.string.email_or_mobile));
        emailEditText.setEditorActionListener(editorActionListener);
        if (otpParams.getErrorMessage() != null) {
            showError(otpParams.getErrorMessage().getErrorMessage());
        } else {
            if (!TextUtils.isEmpty(otpParams.getMessage())) {
                showError(otpParams.getMessage());
            }
        }
        continueButton.setOnClickListener(continueClickListener);
        if (!TextUtils.isEmpty(otpParams.getLoginId())) {
            emailEditText.setText(otpParams.getLoginId());
        } else {
            view.findViewById(R.id.linearLayout).requestFocus();
            emailEditText.clearFocus();
        }
        // With the saved-credential feature off in config, the carried id goes through
        // prefillLoginId: a non-empty id clicks continue, since the password field is not bound
        // yet, and an empty one focuses the id field.
        if (!FlipkartApplication.getConfigManager().isEnableSmartLock()) {
            prefillLoginId(otpParams.getLoginId());
        }
    }

    /**
     * Scrolling is delegated to the parent and only happens when the parent is an
     * OtpVerificationFragment6; any other parent ignores the call.
     */
    private void scrollToY(int y) {
        if (getParentFragment() instanceof OtpVerificationFragment6) {
            ((OtpVerificationFragment6) getParentFragment()).scrollToY(y);
        }
    }

    /**
     * Sends the page view to both trackers; the second reports whether the id field was empty, so
     * this must run after initView has prefilled it.
     */
    private void sendTrackingInfo() {
        OmnitureTracker.sendLoginPage(PageName.CheckoutLogin, PageType.CheckoutLogin);
        LoginTracker.sendPageViewTrackingInfoUsingAction(PageName.CheckoutLogin, PageType.CheckoutLogin, otpParams.getAction(), "Login2Step", TextUtils.isEmpty(emailEditText.getText()), false);
    }

    /**
     * Logs in with id and password. An empty id or password, or a detached fragment, shows the
     * enter-password message and sends no request. The id is sent lowercased. On success otpParams
     * gets the id as given and a flow type chosen by isAppLaunch, and control returns through
     * otpListener. On failure the server's label and text pick the message. fromSmartLock marks
     * saved-credential logins so that a wrong password removes that saved entry.
     */
    void login2(final String loginId, final String password, final boolean fromSmartLock) {
        final FragmentActivity activity = getActivity();
        if (!StringUtils.isNullOrEmpty(loginId) && !StringUtils.isNullOrEmpty(password) && activity != null) {
            if (fromSmartLock) {
                OmnitureTracker.sendSmartLockUsed();
            }
            // Decided once from the id's format and stored in otpParams before the request, so
            // both callbacks and the analytics use the same value.
            final boolean isMobile = PhoneUtils.isValidMobile(loginId);
            otpParams.setIsMobile(isMobile);
            // The show-password flag is read only for typed logins; for saved-credential logins
            // the short-circuit skips passwordEditText, which may not be bound yet, and reports
            // false.
            pageContextHolder.ingestEvent(new LogInSubmitClick(loginId, isMobile, (!fromSmartLock && passwordEditText.isShowPasswordClicked()), true, errorCode, flowId, emailEditText.getCountrySelected().getCountryShortName(), emailEditText.isCountryCodeChanged()));
            loadingDialog = new FkLoadingDialog(activity);
            // Not cancelable, so the user cannot close it while the request runs; both callbacks
            // dismiss it.
            loadingDialog.setCancelableValue(false);
            loadingDialog.showDlg("", ResourceUtils.getStringResource(activity, R.string.loading), null, false);
            // Built up front from the same id and password so the wrong-password branch can ask
            // the Credentials API to delete exactly this credential.
            final Credential credential = new Credential.Builder(loginId).setPassword(password).build();
            FlipkartApplication.getMAPIHttpService().login(loginId.toLowerCase(), password).enqueue(
                    new ResultCallback2<ExtendedModelItem, LabelWidget>() {
                        @Override
                        public void onSuccess(ExtendedModelItem response) {
                            dismissLoadingDialog();
                            // A null response or a missing listener leaves the screen as it is
                            // apart from closing the dialog.
                            if (activity != null && response != null && otpListener != null) {
                                OmnitureTracker.sendLoginComplete();
                                LoginTracker.appendPageData(otpParams.getAction(), "Login2Step", isMobile, false);
                                otpParams.setLoginId(loginId);
                                // Example: isAppLaunch true gives LOGIN_TWO_STEP and also
                                // refreshes the home page data below; false gives CHECKOUTLOGIN
                                // with no refresh.
                                otpParams.setFlowType(otpParams.isAppLaunch() ? OTPVerificationType.LOGIN_TWO_STEP : OTPVerificationType.CHECKOUTLOGIN);

                                if (otpParams.isAppLaunch())
                                    DataRefresher.fetchData("homepage", getContext(), "/");

                                otpListener.returnToCaller(true, otpParams);
                            }
                        }

                        @Override
                        public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
                            super.errorReceived(errorInfo);
                            dismissLoadingDialog();

                            if (activity != null && otpListener != null) {
                                loadingDialog.dismissDlg();
                                // With a labelled error envelope, the label is kept in errorCode
                                // for later events and the server's text is shown; every branch
                                // shows that text, and only LOGIN_1012 does more.
                                if (errorInfo.envelope != null && errorInfo.envelope.response != null) {
                                    errorCode = errorInfo.envelope.response.label;
                                    if ("LOGIN_1003".equalsIgnoreCase(errorCode) || "LOGIN_1031".equalsIgnoreCase(errorCode)) {
                                        showError(errorInfo.envelope.response.text);
                                    } else if ("MAPI_0004".equalsIgnoreCase(errorCode) || "MAPI_0005".equalsIgnoreCase(errorCode) || "MAPI_0006".equalsIgnoreCase(errorCode)) {
                                        showError(errorInfo.envelope.response.text);
                                    } else if ("LOGIN_1012".equalsIgnoreCase(errorCode)) {
                                        showError(errorInfo.envelope.response.text);
                                        // LOGIN_1012 is handled as a wrong password: it is tracked
                                        // with a mobile or email label, the password field is
                                        // marked, and for saved-credential logins the stored
                                        // credential is deleted while the client is connected.
                                        LoginTracker.sendLoginAction("Incorrect Password entered", otpParams, isMobile ? "Mobile_Incorrect_Password" : "Email_Incorrect_Password");

                                        if (passwordEditText != null)
                                            passwordEditText.showError();
                                        if (fromSmartLock && googleApiHelper != null && googleApiHelper.getGoogleApiClient().isConnected()) {
                                            Auth.CredentialsApi.delete(googleApiHelper.getGoogleApiClient(), credential).setResultCallback(
                                                    new ResultCallback() {
                                                        @Override
                                                        public void onResult(Result result) {
                                                            result.getStatus().isSuccess();
                                                        }
                                                    });
                                        }
                                    } else {
                                        showError(errorInfo.envelope.response.text);
                                    }
                                } else {
                                    // Without an envelope the message is a prefix string followed
                                    // by the text ErrorMessages derives from errorInfo; it is
                                    // shown and also stored in otpParams as its error message. The
                                    // local errorCode here shadows the field, which keeps its
                                    // earlier value.
                                    Context context = getContext();
                                    if (context != null) {
                                        String errorCode = ResourceUtils.getStringResource(context, R.string.error_code_message)
                                                + ErrorMessages.getErrorMessage(context, errorInfo);
                                        otpParams.setErrorMessage(new OtpErrorInfo(errorCode));
                                        showError(errorCode);
                                    }
                                }
                            }
                        }
                    });
        } else {
            Context context = getContext();
            if (context != null) {
                showError(ResourceUtils.getStringResource(context, R.string.enter_password));
            }
        }
    }

    /**
     * Routes an id that has no existing account. The id is stored lowercased. With isMobile true
     * the verification flow starts through otpListener; otherwise otpParams records whether the id
     * has a mobile format and OTP generation is requested as the sign-up flow. getStatus passes
     * its isGuest flag as isMobile, so a guest or not-found email takes the verification branch.
     */
    void proceedWithLoginId(String loginId, boolean isMobile) {
        otpParams.setLoginId(loginId.toLowerCase());
        Logger2.debug("Login id was in checkout " + loginId);
        if (isMobile) {
            otpParams.setFlowType(OTPVerificationType.CHECKOUTLOGINVERIFICATION);
            otpListener.startValidFlow(OTPVerificationType.CHECKOUTLOGINVERIFICATION, otpParams);
        } else {
            otpParams.setIsMobile(PhoneUtils.isValidMobile(loginId));
            otpParams.setFlowType(OTPVerificationType.CHECKOUTLOGINSIGNUP);
            LoginTracker.sendLoginAction("OTP Requested", otpParams, "Mobile_OTP_Requested");
            otpListener.sendMessage(OTPMessageType.GENERATE_OTP, otpParams);
        }
    }

    /**
     * Switches the screen to the password step. A mobile id in the list is preferred over the
     * first entry; for example, a list of an email then a mobile shows the mobile. Nothing happens
     * for an empty list or before onCreateView has set rootView. The password field is bound here,
     * so passwordEditText stays null until the first call, and the continue button then runs
     * loginClickListener until the change-id link reverses it.
     */
    void showExistingAccountPassword(List<String> loginIds) {
        if (rootView != null && loginIds.size() > 0) {
            passwordShown = true;
            String loginId = getMobile(loginIds);
            if (StringUtils.isNullOrEmpty(loginId))
                loginId = loginIds.get(0);
            emailEditText.setText(loginId);
            emailEditText.cancelFocus();
            continueButton.setText(ResourceUtils.getStringResource(continueButton.getContext(), R.string.login));

            passwordEditText = (PasswordEditText) rootView.findViewById(R.id.password);
            passwordEditText.requestFocus();
            passwordEditText.setVisibility(View.VISIBLE);
            LoginTracker.sendLoginAction("Enter Password", otpParams, PhoneUtils.isValidMobile(loginId) ? "Mobile_Existing_Enter_Password" : "Email_Existing_Enter_Password");

            continueButton.setOnClickListener(loginClickListener);

            changeLoginIdView = (TextView) rootView.findViewById(R.id.change_login_id);
            changeLoginIdView.setVisibility(View.VISIBLE);
            changeLoginIdView.setOnClickListener(changeLoginIdClickListener);

            Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
            passwordEditText.setTypeface(typeface);
            passwordEditText.setEditorActionListener(editorActionListener);
            // Relies on statusMap from the last status check: an empty id or one without an entry
            // shows the invalid-id error, a CHURNED id goes to handleChurnState, and any other
            // status starts the forgot-password flow with the typed id.
            passwordEditText.setForgotPasswordListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = emailEditText.getText();
                    boolean isMobile = PhoneUtils.isValidMobile(id);
                    pageContextHolder.ingestEvent(new ForgotButtonClick(id, isMobile, true, errorCode, flowId, emailEditText.getCountrySelected().getCountryShortName(), emailEditText.isCountryCodeChanged()));
                    if (!StringUtils.isNullOrEmpty(id) && statusMap.containsKey(id)) {
                        if (statusMap.get(id) == MSignupStatusResponseType.CHURNED){
                            handleChurnState(id);
                        }
                        else {
                            otpParams.setFlowType(OTPVerificationType.CHECKOUTLOGINFORGOT);
                            otpParams.setLoginId(id);
                            hideKeyboard(passwordEditText.getEditText());
                            otpListener.startValidFlow(OTPVerificationType.CHECKOUTLOGINFORGOT, otpParams);}
                    } else {
                        Context context = getContext();
                        if (context != null) {
                            showError(context.getResources().getString(R.string.invalid_email_or_mobile));
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            messageView.setText(R.string.login_using_password);
            // Scrolls the parent to the bottom of the continue button, which sits below the newly
            // shown password field.
            scrollToY(continueButton.getBottom());
            onFocusRequested(passwordEditText.getEditText());
        }
    }

    /**
     * Shows the login hint picker only when the id field is focused and empty and a helper exists;
     * this fragment is then set as the helper's callback, so googleApiFailureCallback can return
     * here.
     */
    public void fetchLoginHints() {
        if (emailEditText != null && emailEditText.hasFocus() && googleApiHelper != null && TextUtils.isEmpty(emailEditText.getText())) {
            PhoneUtils.showLoginHints(googleApiHelper, getActivity(), true);
            googleApiHelper.setCallbacks(this);
        }
    }

    /**
     * Takes a credential picked outside this fragment. Request code 4, the one
     * requestSmartLockCredentials resolves with, logs in directly with the saved id and password;
     * request code 1000 only prefills a non-empty id through prefillLoginId. A null credential or
     * any other code is ignored.
     */
    public void fillCredential(Credential credential, int requestCode) {

        if (credential != null) {
            if (requestCode == 4) {
                LoginTracker.sendLoginAction("Smartlock", "Login2Step", otpParams.isAppLaunch(), otpParams.getAction(), (PhoneUtils.isValidMobile(credential.getId()) ? "Smartlock_Clicked_Mobile" : "Smartlock_Clicked_Email"));
                login2(credential.getId(), credential.getPassword(), true);
            } else if (requestCode == 1000) {
                String userName = credential.getId();
                if (!TextUtils.isEmpty(userName) && emailEditText != null) {
                    LoginTracker.sendLoginAction("LoginHints", "Login2Step", otpParams.isAppLaunch(), otpParams.getAction(), (PhoneUtils.isValidMobile(userName) ? "LoginHints_Clicked_Mobile" : "LoginHints_Clicked_Email"));
                    prefillLoginId(userName);
                }
            }
        }
    }

    /**
     * Does nothing when no dialog was created or it is not showing, so callbacks may call it more
     * than once.
     */
    void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDlg();
        }
    }

    /**
     * Returns the first id that passes the mobile check, in list order, or null when none does,
     * including for an empty list.
     */
    public String getMobile(List<String> loginIds) {
        for (String id : loginIds) {
            if (PhoneUtils.isValidMobile(id))
                return id;
        }
        return null;
    }


    /**
     * Continue-button action during the password step. A missing id or password shows the
     * unauthorized message; otherwise any old error is cleared and login2 runs as a typed login.
     * The keyboard is hidden in both cases.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String loginId = emailEditText.getText();
            String password = passwordEditText.getText();
            if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password)) {
                showError(ResourceUtils.getStringResource(v.getContext(), R.string.unauthorized_user_description));
            } else {
                showError("");
                login2(loginId, password, false);
            }
            hideKeyboard(passwordEditText.getEditText());
        }
    };
    /**
     * Undoes showExistingAccountPassword: clears and hides the password field, puts
     * continueClickListener back, relabels the button and makes the id field focusable and focused
     * again. passwordShown is cleared first, even when an empty id only shows the error and leaves
     * the password step on screen. handleBackPress runs this through performClick.
     */
    private View.OnClickListener changeLoginIdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String loginId = emailEditText.getText();
            passwordShown = false;
            pageContextHolder.ingestEvent(new ChangeLogInIdButtonClick(emailEditText.getText(), flowId));
            Context context = getContext();
            if (context != null) {
                if (StringUtils.isNullOrEmpty(loginId)) {
                    showError(context.getResources().getString(R.string.invalid_email_or_mobile));
                } else {
                    passwordEditText.setText("");
                    passwordEditText.setVisibility(View.GONE);
                    continueButton.setOnClickListener(continueClickListener);
                    continueButton.setText(ResourceUtils.getStringResource(context, R.string.continue_str));
                    emailEditText.setFocusableInTouchMode(true);
                    emailEditText.setFocusable(true);
                    changeLoginIdView.setVisibility(View.GONE);
                    emailEditText.getFocus();
                    messageView.setText(R.string.enter_email_mobile);
                    scrollToY((int) continueButton.getY());
                    showError("");
                }
            }
        }
    };

    /**
     * Continue-button action during the id step. An empty id shows the invalid-id message; an id
     * that is neither a valid mobile nor a valid email shows the invalid-email message; a valid id
     * starts a status check for that one id with isMobile passed as true whatever its format.
     */
    View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String loginId = emailEditText.getText();
            pageContextHolder.ingestEvent(new CheckoutButtonContinueClick(loginId, flowId, emailEditText.getCountrySelected().getCountryShortName(), emailEditText.isCountryCodeChanged()));
            if (StringUtils.isNullOrEmpty(loginId)) {
                showError(ResourceUtils.getStringResource(v.getContext(), R.string.invalid_email_or_mobile));
                messageView.setText(ResourceUtils.getStringResource(v.getContext(),R.string.enter_email_mobile));
            } else if (!PhoneUtils.isValidMobile(loginId) && !PhoneUtils.isValidEmail(loginId)) {
                Context context = getContext();
                if (context != null) {
                    showError(context.getResources().getString(R.string.invalid_email));
                    errorView.setVisibility(View.VISIBLE);
                }
            } else {
                List<String> data = new ArrayList<>();
                data.add(loginId);
                getStatus(data, true);
                // An old error is cleared only when otpParams carries no message, so a message
                // passed in stays visible after the tap.
                if (TextUtils.isEmpty(otpParams.getMessage()))
                    showError("");
                messageView.setText(R.string.login_using_password);
            }
            hideKeyboard(emailEditText);
        }
    };

    /**
     * Checks the signup status of each id in data and routes the answer as the checker's callbacks
     * arrive. The loading dialog opens only when the request is sent, and the callbacks close it.
     */
    public void getStatus(List<String> data, final boolean isMobile) {

        SignupStatusChecker checker = new SignupStatusChecker() {
            @Override
            public void onResponseReceived(ParamsModel paramsModel) {

                // Ignored once the fragment is detached, and when the attribute map is null or
                // empty.
                if (getActivity() != null) {
                    Map<String, String> responseMap = paramsModel.attributes;
                    if (responseMap != null && responseMap.size() > 0) {
                        responseMap = paramsModel.attributes;
                        List<String> loginIds = new ArrayList<>();
                        List<String> pending = new ArrayList<>();
                        List<String> guests = new ArrayList<>();
                        boolean isGuest = false;

                        // Each status string is parsed and cached in statusMap in the map's
                        // iteration order. VERIFIED, NOT_VERIFIED, LOGIN_INACTIVE and CHURNED
                        // count as existing accounts. Any other status, UNKNOWN included, goes to
                        // pending lowercased; for email-format ids GUEST also adds to guests and
                        // sets isGuest, NOT_FOUND sets isGuest only, and any other status clears
                        // it, so isGuest follows the last such email seen.
                        for (Map.Entry<String, String> location : responseMap.entrySet()) {
                            MSignupStatusResponseType type = MSignupStatusResponseType.lookUpForValue(location.getValue());
                            statusMap.put(location.getKey(), type);
                            if(type == MSignupStatusResponseType.UNKNOWN){
                                Logger2.debug("Type is "+type.toString()+" "+location.getKey());
                                // UNKNOWN statuses are reported to the crash logger with the id
                                // and raw value, then handled like any other pending status.
                                CrashLogger.logException(new Throwable("{Unknown Status for loginId = "+location.getKey()+" "+location.getValue()+"}"));
                            }
                            if (type == MSignupStatusResponseType.VERIFIED || type == MSignupStatusResponseType.NOT_VERIFIED || type == MSignupStatusResponseType.LOGIN_INACTIVE || type == MSignupStatusResponseType.CHURNED) {
                                loginIds.add(location.getKey());
                            } else {
                                if (PhoneUtils.isValidEmail(location.getKey())) {
                                    switch (MSignupStatusResponseType.lookUpForValue(location.getValue())) {
                                        case GUEST:
                                            guests.add(location.getKey().toLowerCase());
                                            isGuest = true;
                                            break;
                                        case NOT_FOUND:
                                            isGuest = true;
                                            break;
                                        default:
                                            isGuest = false;
                                    }
                                }
                                pending.add(location.getKey().toLowerCase());
                            }
                        }

                        // An existing account wins and shows the password step. Otherwise, with
                        // isMobile true, a guest id is preferred over the first pending id for
                        // proceedWithLoginId. Example: one email with status GUEST gives guests
                        // holding it and isGuest true, so verification starts; one mobile with
                        // NOT_FOUND leaves isGuest false, so OTP sign-up is requested.
                        if (loginIds.size() > 0) {
                            showExistingAccountPassword(loginIds);
                        } else if (isMobile && pending.size() > 0) {
                            if (guests.size() > 0) {
                                proceedWithLoginId(guests.get(0), isGuest);
                            } else
                                proceedWithLoginId(pending.get(0), isGuest);
                        } else {
                            // With isMobile false, a guest id is only written into the field, and
                            // pending ids go to the password step.
                            if (guests.size() > 0) {
                                emailEditText.setText(guests.get(0));
                            } else if (pending.size() > 0) {
                                showExistingAccountPassword(pending);
                            }
                        }
                        loadingDialog.dismissDlg();
                    }

                }


            }

            // While attached, shows the text ErrorMessages derives from the error and closes the
            // dialog.
            @Override
            public void onErrorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
                if (getActivity() != null) {
                    String errorMessage = ErrorMessages.getErrorMessage(getContext(), errorInfo);
                    showError(errorMessage);
                    loadingDialog.dismissDlg();
                }
            }
        };

        FragmentActivity activity = getActivity();

        // The list itself goes to StringUtils.isNullOrEmpty; the request is sent only when it
        // reports the list non-empty and an activity is attached.
        if (!StringUtils.isNullOrEmpty(data) && activity != null) {
            loadingDialog = new FkLoadingDialog(activity);
            loadingDialog.showDlg("", ResourceUtils.getStringResource(activity, R.string.loading2), null, false);
            checker.checkStatus(data);
        }
    }

    /**
     * Falls back to manual entry by requesting focus for the id field's inner editor.
     */
    @Override
    public void googleApiFailureCallback() {
        if (emailEditText != null) onFocusRequested(emailEditText.getEditText());
    }

    /**
     * Clearing the id field triggers nothing here.
     */
    @Override
    public void onTextCleared() {
    }

    /**
     * In the password step, back returns to the id step through the change-id link and reports the
     * press as handled; otherwise the base handler runs and false is returned.
     */
    @Override
    public boolean handleBackPress() {
        if (passwordShown) {
            changeLoginIdView.performClick();
            return true;
        } else {
            super.handleBackPress();
            return false;
        }
    }

    /**
     * Starts the CHURNEDMOBILENUMBER flow for the id. It reads passwordEditText; its one caller
     * here is the forgot-password listener, which exists only once the password step has bound
     * that field.
     */
    public void handleChurnState(String loginId) {
        otpParams.setFlowType(OTPVerificationType.CHURNEDMOBILENUMBER);
        otpParams.setLoginId(loginId);
        hideKeyboard(passwordEditText.getEditText());
        otpListener.startValidFlow(OTPVerificationType.CHURNEDMOBILENUMBER, otpParams);
    }

    /**
     * Called back from the id field. When it is focused and empty, saved credentials are requested
     * if config enables them, else login hints are shown; the flag argument is not read.
     */
    @Override
    public void haveFocus(boolean flag) {
        if (emailEditText != null && emailEditText.hasFocus() && TextUtils.isEmpty(emailEditText.getText())) {
            if (FlipkartApplication.getConfigManager().isEnableSmartLock()) {
                requestSmartLockCredentials();
            } else {
                fetchLoginHints();
            }
        }
    }

    /**
     * Launches the status's resolution screen from the activity, with its result tied to reqCode;
     * a status without a resolution is ignored and a failed launch is only logged.
     */
    void startSmartLockResolution(Status status, int reqCode) {
        if (status.hasResolution()) {
            Logger2.debug("Status:Resolving");
            try {
                status.startResolutionForResult(getActivity(), reqCode);
            } catch (IntentSender.SendIntentException e) {
                Logger2.printStackTrace(e);
            }
        }
    }

    /**
     * Shows non-empty text in the error view; null or empty text hides it, which is how callers
     * clear an old error with an empty string.
     */
    void showError(String text) {
        if (!StringUtils.isNullOrEmpty(text)) {
            errorView.setText(text);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: the helper, otpParams, messageView, statusMap and flowId are set before
     * initView and the tracking call read them. A carried login id then clicks continue, so the
     * status check starts without user input.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        googleApiHelper = PhoneUtils.getGoogleApiHelper(getActivity());
        super.onCreateView(inflater, container, savedInstanceState);
        // Expects arguments set by getInstance; without them getArguments returns null and this
        // line throws.
        otpParams = (OtpData) getArguments().getSerializable("OTP_PARAMS");
        rootView = inflater.inflate(R.layout.fragment_checkout_login, container, false);
        messageView = rootView.findViewById(R.id.messageText);
        statusMap = new HashMap<String, MSignupStatusResponseType>();
        flowId = otpParams.getFlowId();
        initView(rootView);
        sendTrackingInfo();
        if (!TextUtils.isEmpty(otpParams.getLoginId())) {
            continueButton.performClick();
        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards onStop to the helper only when one was obtained in onCreateView.
        if (googleApiHelper != null) {
            googleApiHelper.onStop();
        }
    }

    @Override
    protected FlipkartBaseFragment.PageDetails getPageDetails() {
        // Gives the base fragment the checkout login page type and name, the same pair
        // sendTrackingInfo reports.
        return new FlipkartBaseFragment.PageDetails(PageType.CheckoutLogin.name(), PageName.CheckoutLogin.name());
    }

}
