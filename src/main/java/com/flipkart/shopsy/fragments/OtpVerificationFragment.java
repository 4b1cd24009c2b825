/*
 * Verifies a one-time password as soon as the screen's view is built, then passes the outcome to
 * the flowHandler inherited from the base fragment. getNewInstance stores the OtpData in the
 * arguments, and onCreateView copies it into the loginId, otp, identifier and flowType fields,
 * picks a layout and calls verifyOtp. verifyOtp sends either a two-factor check or a plain OTP
 * verify request. A non-null success goes to onOtpVerified, which, by flow type, sends a follow-up
 * message, returns to the caller, or starts an identity update or email validation. Failures go to
 * handleVerifyError, which maps server error labels to the next step, and most callbacks do
 * nothing if the fragment has no activity or handler.
 */
package com.flipkart.shopsy.fragments;

import error.ErrorInfo;
import login.ErrorResponse;
import otp.IdentityInfo;
import otpverify.OtpVerifyResponse;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.analytics2.LoginTracker;
import app.cart.model.ApiEnvelope;
import app.crash.CrashLogger;
import app.errors.ErrorMessages;
import app.item2.ItemModel;
import app.label.LabelBase;
import app.label.LabelWidget;
import app.model13.StoredPayload;
import app.network3.ResultCallback2;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.SkipButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.OTPAutoDetectionEvent;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.VerifyOTPEvent;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.ArrayList;

/**
 * Keeps no result of its own: every outcome reaches the flow through flowHandler, either as
 * sendMessage to continue or as returnToCaller with a success flag.
 */
public class OtpVerificationFragment extends BaseOtpFragment
{

    /**
     * These four are copied from otpParams in onCreateView, and the three strings are set to ""
     * when null, so the request builders read them without null checks.
     */
    String loginId;
    String otp;
    /**
     * Request id of the first entry in otpParams' identifier info list, or "" when that list is
     * null or empty.
     */
    String identifier;
    OTPVerificationType flowType;
    OtpData otpParams;
    ImageButton skipButton;
    /**
     * Stays null until onCreateView reads it from otpParams, and is then attached to every
     * analytics event this screen sends.
     */
    String flowId=null;

    /**
     * Chooses one of four analytics labels from two flags, mobile or email and manual or
     * autodetected entry; for example, email with manual entry gives
     * "Forgot_Password_Email_OTP_Entered_Manual".
     */
    private String getOtpEnteredAction() {
        if (otpParams.isMobile()) {
            return otpParams.isManualOTPEntered()?"Forgot_Password_Mobile_OTP_Entered_Manual":"Forgot_Password_Mobile_OTP_Entered_Autodetect";
        } else {
            return otpParams.isManualOTPEntered()?"Forgot_Password_Email_OTP_Entered_Manual":"Forgot_Password_Email_OTP_Entered_Autodetect";
        }
    }

    /**
     * Shared failure path for both verify requests; it exits silently when detached or without a
     * handler, and otherwise records a failed VerifyOTPEvent before deciding the next step.
     */
    private void handleVerifyError(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
        if (getActivity() == null || flowHandler == null) return;
        analyticsTracker.ingestEvent(new VerifyOTPEvent(identifier,getFlowTypeForDGEvent(otpParams),false,flowId));
        ApiEnvelope<LabelWidget> envelope = errorInfo.envelope;
        // With no parsed server body, the numeric error code becomes the code string and a generic
        // localized message is shown, and the flow ends as failed.
        if (envelope == null || envelope.response == null) {
            otpParams.setErrorMessage(new OtpErrorInfo(Integer.toString(errorInfo.errorCode), getString(R.string.there_s_something_went_wrong_please_try_again_later)));
            flowHandler.returnToCaller(false, otpParams);
            return;
        }

        LabelWidget errorResponse = envelope.response;
        String errorCode = errorResponse.label;
        String message = errorResponse.message;
        // Labels 1004 and 1006 keep the user inside the flow: the handler is asked to show the
        // error rather than return to the caller.
        if ("LOGIN_1004".equalsIgnoreCase(errorCode) || "LOGIN_1006".equalsIgnoreCase(errorCode)) {
            otpParams.setErrorMessage(new OtpErrorInfo(errorCode, message));
            flowHandler.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
        } else if ("LOGIN_1008".equalsIgnoreCase(errorCode)) {
            // For LOGIN_1008 the stored otp is cleared so the next attempt starts empty; signup
            // flows log a mobile-only label, while other flows log the mobile or email variant.
            otpParams.setOtp("");
            otpParams.setErrorMessage(new OtpErrorInfo(errorCode, message));
            if(LoginTracker.isSignupFlow(flowType)){
                LoginTracker.sendLoginAction("Incorrect OTP entered", otpParams, "Mobile_Incorrect_OTP_Entered");
            }
            else {
                LoginTracker.sendLoginAction("Incorrect OTP entered", otpParams, otpParams.isMobile() ? "Forgot_Password_Mobile_Incorrect_OTP_Entered" : "Forgot_Password_Email_Incorrect_OTP_Entered");
            }
            // Outside churned mobile-email verification the user is sent to manual entry: a list
            // of 2 identifiers gives ENTER_MANUAL_MULTIPLE, while a list of 1 or a null list gives
            // ENTER_MANUAL; the churned email flow instead asks for a new email OTP.
            if(!OTPVerificationType.CHURNEDMOBILEEMAILVERIFICATION.equals(flowType)){
                analyticsTracker.ingestEvent(new OTPAutoDetectionEvent("manual",getFlowTypeForDGEvent(otpParams),flowId));
                if(otpParams.getOtpIdentifierInfoList() != null && otpParams.getOtpIdentifierInfoList().size()>1){
                    flowHandler.sendMessage(OTPMessageType.ENTER_MANUAL_MULTIPLE, otpParams);

                }
                else{
                    flowHandler.sendMessage(OTPMessageType.ENTER_MANUAL, otpParams);
                }
            }
            else flowHandler.sendMessage(OTPMessageType.GENERATE_EMAIL_OTP, otpParams);
        } else if ("LOGIN_1002".equalsIgnoreCase(errorCode)) {
            // LOGIN_1002 also clears the otp but, unlike 1008, ends the flow as failed instead of
            // asking for another entry.
            otpParams.setOtp("");
            otpParams.setErrorMessage(new OtpErrorInfo(errorCode, message));
            flowHandler.returnToCaller(false, otpParams);
        } else {
            // Any other label keeps the entered otp and ends the flow as failed, carrying the
            // server's code and message.
            otpParams.setErrorMessage(new OtpErrorInfo(errorCode, message));
            flowHandler.returnToCaller(false, otpParams);
        }
    }

    /**
     * Hands success and the given data back to the caller; nothing happens when no handler is set.
     */
    private void completeTwoFactor(OtpData otpParams)
    {
        if(flowHandler != null)
        {
            flowHandler.returnToCaller(true, otpParams);
        }
    }
    /**
     * Same handoff as completeTwoFactor, reached from the profile verification branch of
     * onOtpVerified.
     */
    private void completeProfileVerification(OtpData otpParams)
    {
        if(flowHandler != null)
        {
            flowHandler.returnToCaller(true, otpParams);
        }
    }

    /**
     * Puts params into the arguments under "OTP_PARAMS", then fills an empty loginId or otp with
     * "" and logs a missing login id or identifier list to the crash logger; a null params is only
     * logged, so a fragment is still returned.
     */
    public static OtpVerificationFragment getNewInstance(OtpData params)
    {
        OtpVerificationFragment fragment = new OtpVerificationFragment();
        Bundle args = new Bundle();
        args.putSerializable("OTP_PARAMS",params);
        fragment.setArguments(args);

        if(params != null) {
            // TextUtils.isEmpty is true for both null and "", so either case ends up as "".
            if (TextUtils.isEmpty(params.getLoginId())) {
                params.setLoginId("");
                CrashLogger.logException(new Throwable("VOF in Flow : LoginId : " + params.getFlowType().toString()));
            }

            if (TextUtils.isEmpty(params.getOtp())) {
                params.setOtp("");
            }
            if(params.getOtpIdentifierInfoList() == null){
                CrashLogger.logException(new Throwable("VOF in Flow : OtpIdentifierInfo : " + params.getFlowType().toString()));
            }
        } else {
            CrashLogger.logException(new Throwable("params is null"));
        }

        return fragment;
    }

    /**
     * Runs only after a non-null success response; it records the correct-OTP analytics first,
     * then routes by flow type.
     */
    private void onOtpVerified(){
        if(getActivity() == null || flowHandler == null)
            return;

        LoginTracker.appendPageData(otpParams.getAction(), flowType, PhoneUtils.isValidMobile(otpParams.getLoginId()), otpParams.isAppLaunch());
        if(LoginTracker.isSignupFlow(flowType)){
            LoginTracker.sendLoginAction("Correct OTP entered", otpParams, "Mobile_OTP_Correct");
        }
        else {
            LoginTracker.sendLoginAction("Correct OTP entered", otpParams, otpParams.isMobile() ? "Forgot_Password_Mobile_OTP_Correct" : "Forgot_Password_Email_OTP_Correct");
        }
        analyticsTracker.ingestEvent(new VerifyOTPEvent(identifier,flowType.name().toLowerCase(),true,flowId));
        // Nine password and checkout flows go on to SET_PASSWORD, CHURNEDMOBILENUMBER asks for an
        // email OTP, the identity flows call updateIdentity2, and EMAILVERIFICATION goes through
        // validateEmailOrUpdate.
        switch (flowType){
            case SIGNUP:
            case LOGIN_TWO_STEP:
            case FORGOTPASSWORD:
            case CHECKOUTLOGINFORGOT:
            case CHECKOUTLOGINVERIFICATION:
            case CHECKOUTLOGINSIGNUP:
            case CHECKOUTVERIFICATIONEMAIL:
            case CHURNEDMOBILEEMAILVERIFICATION:
            case CHECKOUTLOGIN:
                flowHandler.sendMessage(OTPMessageType.SET_PASSWORD,otpParams);
                break;
            case CHURNEDMOBILENUMBER:
                flowHandler.sendMessage(OTPMessageType.GENERATE_EMAIL_OTP,otpParams);
                break;
            case PROFILEVERIFICATION:
                completeProfileVerification(otpParams);
                break;
            case CHATMOBILEVERIFICATION:
                updateIdentity2(otpParams);
                break;
            case VERIFICATION:
            case NEWEMAILADDITION:
                updateIdentity2(otpParams);
                break;
            case EMAILVERIFICATION:
                  validateEmailOrUpdate();
                 break;
            case TWO_FACTOR_AUTHENTICATION:
                 completeTwoFactor(otpParams);
                break;
            case ULTRAEMAILVERIFICATION:
                updateIdentity2(otpParams);
                break;
            // Flow types not listed above send analytics only and never call the handler.
            default:

        }
    }

    /**
     * The request type is chosen from otpParams' own flow type, while the request values come from
     * the fields filled in by onCreateView.
     */
    private void verifyOtp()
    {
        if(!LoginTracker.isSignupFlow(flowType))
        LoginTracker.sendLoginAction("OTP Entered", otpParams, getOtpEnteredAction());

        OTPVerificationType currentFlowType = otpParams.getFlowType();
        if(OTPVerificationType.TWO_FACTOR_AUTHENTICATION.equals(currentFlowType))
        {
            // User id is the first identifier entry's userId, falling back to loginId when the
            // list is null or empty; request id prefers getRequestIdFromParam, then identifier,
            // then "".
            IdentityInfo params = new IdentityInfo();
            params.userId = (otpParams == null || otpParams.getOtpIdentifierInfoList() == null
                    || otpParams.getOtpIdentifierInfoList().size() <= 0) ? loginId : otpParams.getOtpIdentifierInfoList().get(0).userId;
            params.otp = (TextUtils.isEmpty(otp))?"":otp;
            String param =getRequestIdFromParam(otpParams);
            params.requestId = TextUtils.isEmpty(param)? (TextUtils.isEmpty(identifier) ? "" : identifier):param;

            FlipkartApplication.getMAPIHttpService().validateOTPFor2FA(params).enqueue(new ResultCallback2<LabelBase, LabelWidget>(){
                @Override
                public void onSuccess(LabelBase result)
                {
                    // A null success body is ignored, so neither onOtpVerified nor
                    // handleVerifyError runs for it.
                    if(result != null)
                    {
                        onOtpVerified();
                    }
                }

                @Override
                public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo)
                {
                    handleVerifyError(errorInfo);
                }
            });
        }
        else
        {
            // Plain verification sends loginId as the label and the otp as a char array; an empty
            // otp is sent as a one-element array, not an empty one.
            StoredPayload params = new StoredPayload();
            params.label = loginId;
            params.active = false;
            char[] otpArray = new char[1];
            if (!TextUtils.isEmpty(otp))
                otpArray = otp.toCharArray();
            params.buffer = otpArray;
            String identifier =this.identifier;
            params.token = (null==identifier)?"":identifier;
            // Churned mobile-email verification sets the active flag and takes the otp and token
            // from otpParams itself, using its loginId as the token instead of the identifier
            // field.
            if(otpParams!=null && OTPVerificationType.CHURNEDMOBILEEMAILVERIFICATION.equals(this.flowType)){
                params.active=true;
                char[] paramsOtpArray = new char[1];
                if (!TextUtils.isEmpty(otpParams.getOtp()))
                    paramsOtpArray = otpParams.getOtp().toCharArray();
                params.buffer = paramsOtpArray;
                String paramsLoginId =otpParams.getLoginId();
                params.token = (null==paramsLoginId)?"":paramsLoginId;
            }
            FlipkartApplication.getMAPIHttpService().verfyOTP(params).enqueue(new ResultCallback2<OtpVerifyResponse, LabelWidget>()
            {

                @Override
                public void onSuccess(OtpVerifyResponse result)
                {
                    if(result!=null){
                        onOtpVerified();
                    }
                }

                @Override
                public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo)
                {
                    handleVerifyError(errorInfo);
                }
            });
        }
    }

    @Override
    protected FlipkartBaseFragment.PageDetails getPageDetails()
    {
        return new PageDetails(PageName.OTPVER.name(),PageName.OTPVER.name());
    }

    /**
     * Builds one IdentityInfo from the loginId, identifier and otp fields, wraps it in an
     * ItemModel's tags with an empty name, and sends updateIdentity; the otpParams argument only
     * receives the result.
     */
    void updateIdentity2(final OtpData otpParams)
    {
        ResultCallback2<LabelBase, LabelWidget> callback = new ResultCallback2<LabelBase, LabelWidget>()
        {

            @Override
            public void onSuccess(LabelBase result)
            {
                if(getActivity() == null || flowHandler == null)
                    return;

                // On success the response text is stored through setErrorMessage, so the caller
                // reads it from the same place it reads failure messages.
                if (otpParams != null && null!=result) {
                    otpParams.setErrorMessage(new OtpErrorInfo(result.text));
                }
                if (result != null) {
                    flowHandler.returnToCaller(true, otpParams);
                } else {
                    flowHandler.returnToCaller(false, otpParams);
                }
            }

            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo)
            {
                if(getActivity() == null || flowHandler == null)
                    return;

                // The server's message is preferred; without a body, ErrorMessages builds one from
                // errorInfo, and the flow always ends as failed.
                if (null!=errorInfo.envelope && errorInfo.envelope.response!=null) {
                    otpParams.setErrorMessage(new OtpErrorInfo(errorInfo.envelope.response.message));
                } else {
                    otpParams.setErrorMessage(new OtpErrorInfo(ErrorMessages.getErrorMessage(getContext(), errorInfo)));
                }
                flowHandler.returnToCaller(false, otpParams);

            }
        };

        ItemModel model = new ItemModel();
        IdentityInfo params = new IdentityInfo();
        params.userId = loginId;
        params.requestId = identifier;
        params.otp = otp;
        model.tags = new ArrayList<>();
        model.tags.add(params);
        model.name = "";
        FlipkartApplication.getMAPIHttpService().updateIdentity(model).enqueue(callback);
    }

    void validateEmailOrUpdate()
    {
        if(!StringUtils.isNullOrEmpty(otpParams.getOldLoginId()) && !otpParams.getOldLoginId().equalsIgnoreCase(loginId))
        {
            updateIdentity2(otpParams);
            return;
        }

        StoredPayload params = new StoredPayload();
        params.label = loginId;
        char[] otpArray = new char[1];
        if (!TextUtils.isEmpty(otp))
            otpArray = otp.toCharArray();
        params.buffer = otpArray;
        String identifier  = this.identifier;
        params.token = (null==identifier)?"":identifier;

        FlipkartApplication.getMAPIHttpService().validateEmail(params).enqueue(new ResultCallback2<ErrorResponse, LabelWidget>()
        {

            @Override
            public void onSuccess(ErrorResponse result)
            {
                // A non-null success continues the flow with VERIFICATION_SUCCESS rather than
                // returning to the caller; a null body ends it as failed.
                if(getActivity() != null && flowHandler != null) {
                    if(result != null)
                    {
                        flowHandler.sendMessage(OTPMessageType.VERIFICATION_SUCCESS, otpParams);
                    }
                    else
                    {
                        flowHandler.returnToCaller(false, otpParams);
                    }
                }
            }

            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo)
            {
                if(getActivity() == null || flowHandler == null)
                    return;

                ApiEnvelope<LabelWidget> envelope = errorInfo.envelope;
                if (envelope == null || envelope.response == null)
                    otpParams.setErrorMessage(new OtpErrorInfo(getString(R.string.someting_went_wrong_please_try_again_later)));
                else {
                    LabelWidget labelBase = envelope.response;
                    String message = labelBase.message;
                    String errorCode = labelBase.label;
                    // A non-empty error label is kept together with the message; otherwise only
                    // the message is stored.
                    if (!StringUtils.isNullOrEmpty(errorCode))
                        otpParams.setErrorMessage(new OtpErrorInfo(errorCode, message));
                    else
                        otpParams.setErrorMessage(new OtpErrorInfo(message));
                }
                flowHandler.returnToCaller(false, otpParams);
            }
        });
    }

    /**
     * Reads the arguments, fills the fields, builds the screen, and starts verification straight
     * away, so each run of this method sends a new request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        otpParams = (OtpData) args.getSerializable("OTP_PARAMS");
        View view;

        if(otpParams != null) {
            loginId = otpParams.getLoginId();
            otp = otpParams.getOtp();
            // Only the first identifier entry's request id is used, even when the list holds
            // several.
            identifier = (otpParams.getOtpIdentifierInfoList() == null || otpParams.getOtpIdentifierInfoList().size() <= 0) ? "" : otpParams.getOtpIdentifierInfoList().get(0).requestId;
            flowType = otpParams.getFlowType();
        }

        if (loginId == null)
            loginId = "";
        if (otp == null)
            otp = "";
        if (identifier == null)
            identifier = "";

        // The four verification-style flows use the verification layout; every other flow uses the
        // OTP layout.
        if(flowType==OTPVerificationType.VERIFICATION || flowType== OTPVerificationType.PROFILEVERIFICATION || flowType== OTPVerificationType.EMAILVERIFICATION || flowType== OTPVerificationType.NEWEMAILADDITION)
            view = inflater.inflate(R.layout.verification_otp_screen,container,false);
        else
        view = inflater.inflate(R.layout.otp_verification_screen,container,false);

        // Checkout flows get extra top padding taken from a dimension resource.
        if(isCheckoutFlow(flowType)) {
            view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.app_reskin_checkout_content_padding_top), 0, 0);
        }

        flowId=otpParams.getFlowId();

        TextView param = (TextView) view.findViewById(R.id.error_list_view);
        // INVISIBLE rather than GONE, so the error view keeps its space in the layout.
        param.setVisibility(View.INVISIBLE);

        TextView tv = (TextView) view.findViewById(R.id.messageText);
        TextView textView = (TextView) view.findViewById(R.id.top_text);
        // The heading and subtitle depend on whether loginId is a valid email address; otherwise
        // the mobile texts are used, with loginId formatted into the subtitle.
        if(PhoneUtils.isValidEmail(loginId))
        {
            textView.setText(R.string.verification_text);
            tv.setText(String.format(getString(R.string.email_id_verification_subtitle), loginId));
        }
        else
        {
            textView.setText(R.string.verification_mobile_center_text);
            tv.setText(String.format(getString(R.string.verification_mobile_center_text_2), loginId));
        }
        hideKeyboard(view);
        // Verification needs no tap from the user: the request is sent while the view is still
        // being created.
        verifyOtp();
        skipButton=(ImageButton)view.findViewById(R.id.imageButton);
        // The skip button is optional in the layouts; pressing it logs the skip and ends the flow
        // as failed.
        if(skipButton!=null){
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analyticsTracker.ingestEvent(new SkipButtonClick(getFlowTypeForDGEvent(otpParams),flowId));
                    LoginTracker.sendLoginSkipFromOtherPages();
                    if (null!=flowHandler) {
                        flowHandler.returnToCaller(false,otpParams);
                    }

                }
            });
        }
        ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progress);
        // The progress spinner is tinted with the theme colour using MULTIPLY mode.
        progressbar.getIndeterminateDrawable().setColorFilter(DrawableHelper.getColor(getActivity(), R.color.app_reskin_theme_color), android.graphics.PorterDuff.Mode.MULTIPLY);
        return view;
    }
}
