/*
 * Drives the waiting step of an OTP flow by reading OtpData from the arguments or saved state and
 * asking the backend to generate an OTP for its login id. The outcome goes to otpFlowHandler as
 * OTPMessageType messages. For a mobile id with SMS auto-read enabled in config and a passing Play
 * Services check, it starts the SMS Retriever first and requests the OTP only once that has
 * started; a broadcast receiver then pulls the code from the message using the regex the server
 * returned. Replies from either generate endpoint become a list of OtpIdentifierInfo, which is
 * routed to manual entry, timeout, an in-place error or a return to the caller. The last OTP is
 * kept in savedOtp so onResume can hand it on again, and analytics events are ingested at each
 * decision.
 */
package com.flipkart.shopsy.fragments;

import app.analytics2.LoginTracker;
import app.analytics2.OmnitureTracker;
import app.bundle2.ItemBundle;
import app.cart.model.ApiEnvelope;
import app.errors.ErrorMessages;
import app.label.LabelWidget;
import app.log.Logger2;
import app.network3.ResultCallback2;
import app.ui.CalloutData;
import generateotp.GenerateOtpRequest;
import error.ErrorInfo;
import otp.OtpGenerateResponse;
import otp.OtpIdentifierInfo;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.datagovernance.events.loginflow.login.SkipButtonClick;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.OTPAutoDetectionEvent;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.OTPRequestEvent;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpCallback;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.otpprocessing.SmsOtpParser;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.PlayServicesChecker;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OtpCallback, so returnOtp is the single exit through which a read code, or the lack
 * of one, leaves this screen.
 */
public class OtpVerificationFragment3 extends BaseOtpFragment implements OtpCallback {

    /**
     * Set only in onActivityCreated after both the config flag and the Play Services check pass.
     * It is also sent to the generate endpoint and decides whether handleOtpIdentifiers waits for
     * the SMS or goes straight to manual entry.
     */
    boolean smsAutoReadEnabled;
    /**
     * True when loginId is a valid mobile number. Email ids never start the SMS retriever and end
     * up in OTP_TIMEOUT.
     */
    boolean mobileValid;
    String loginId = "";
    /**
     * Most recent OTP, captured in onPause or returnOtp, so onResume can deliver it again.
     */
    String savedOtp = "";
    /**
     * Copied from otpParams in onCreateView and attached to every analytics event this screen
     * sends.
     */
    String flowId = null;

    private ProgressBar progressBar;
    /**
     * Regex that SmsReceiver uses to extract the code. It is assigned only on the
     * single-identifier, mobile, auto-read path of handleOtpIdentifiers, so it stays null until
     * such a reply arrives.
     */
    String oneTimePasswordRegex;
    OtpData otpParams;
    TextView manualOtpLink;
    private SmsReceiver smsReceiver;

    /**
     * Label of the latest server error. The next OTPRequestEvent reports it, so a repeated request
     * carries the previous failure.
     */
    String lastErrorCode;

    /**
     * Taken from config in onActivityCreated, with 45 used when the config value is zero or
     * negative.
     */
    int otpWaitTimeout;

    /**
     * Four verification flow types get the fragment_otp_verification_air_filp layout and every
     * other type gets fragment_otp_verify. Title and subtitle texts depend on whether loginId is
     * an email, so loginId must be set before this runs, as onCreateView does.
     */
    private View inflateOtpView(final LayoutInflater inflater, final ViewGroup container, OTPVerificationType otpVerificationType) {
        View    otpView = inflater.inflate( (
        		(otpVerificationType == OTPVerificationType.VERIFICATION) || (otpVerificationType == OTPVerificationType.PROFILEVERIFICATION) 
        		|| (otpVerificationType == OTPVerificationType.EMAILVERIFICATION) ||  (otpVerificationType == OTPVerificationType.NEWEMAILADDITION)  )?
        				R.layout.fragment_otp_verification_air_filp : R.layout.fragment_otp_verify,  container ,false);

        if (isCheckoutFlow(otpVerificationType)) {
            otpView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.loginFragmentMarginFromTop), 0, 0);
        }
        TextView titleView = (TextView) otpView.findViewById(R.id.otp_message);
        TextView subtitleTV = (TextView) otpView.findViewById(R.id.otp_subtitle);
        if (PhoneUtils.isValidEmail(loginId)) {
            titleView.setText(String.format(getString(R.string.otp_email_text), loginId));
            subtitleTV.setText(R.string.otp_email_subtitle);
        } else {
            titleView.setText(String.format(getString(R.string.otp_mobile_text), loginId));
            subtitleTV.setText(R.string.otp_mobile_subtitle);
        }
        manualOtpLink = (TextView) otpView.findViewById(R.id.manual_otp_link);
        // The tap is tracked, but manual entry is opened only once handleOtpIdentifiers has stored
        // an identifier list on otpParams. Before the server replies, the link does nothing
        // further.
        manualOtpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginTracker.sendManualOTPClickLoginAction(otpParams);
                if (otpParams.getOtpIdentifierInfoList() == null) {
                    return;
                }
                eventTracker.ingestEvent(new OTPAutoDetectionEvent("manual", otpParams.getFlowType().name().toLowerCase(), flowId));
                otpFlowHandler.sendMessage(OTPMessageType.ENTER_MANUAL, otpParams);
            }
        });
        ImageButton cancelButton = (ImageButton) otpView.findViewById(R.id.cancel);
        // The cancel button may be absent from the inflated layout, so the listener is attached
        // only when it is found.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventTracker.ingestEvent(new SkipButtonClick(getFlowTypeForDGEvent(otpParams), flowId));
                    eventTracker.ingestEvent(new OTPAutoDetectionEvent("skip", getFlowTypeForDGEvent(otpParams), flowId));
                    LoginTracker.sendLoginSkipFromOtherPages();
                    if (otpFlowHandler != null) {
                        // Passing false reports to the caller that verification did not complete.
                        otpFlowHandler.returnToCaller(false, otpParams);
                    }
                }
            });
        }
        return otpView;
    }

    /**
     * Three outcomes. Nothing happens if the activity or handler is gone. A server envelope with a
     * LabelWidget records its label; "LOGIN_1004" shows the error on this flow through SHOW_ERROR,
     * while any other label ends the flow with false. Without an envelope, the numeric error code
     * and a localized message are returned to the caller.
     */
    private void handleOtpError(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
        if(getActivity() == null || otpFlowHandler == null){
            return;
        }else if(errorInfo.envelope != null && errorInfo.envelope.response != null){
            LabelWidget labelWidget = errorInfo.envelope.response;
            lastErrorCode = labelWidget.label;
            if ("LOGIN_1004".equalsIgnoreCase(lastErrorCode)) {
                otpParams.setErrorMessage(new OtpErrorInfo(lastErrorCode, labelWidget.text));
                otpFlowHandler.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
            } else {
                otpParams.setErrorMessage(new OtpErrorInfo(lastErrorCode, labelWidget.text));
                otpFlowHandler.returnToCaller(false, otpParams);
            }
        }else {
            otpParams.setErrorMessage(new OtpErrorInfo(String.valueOf(errorInfo.errorCode), ErrorMessages.getErrorMessage(getContext(), errorInfo)));
            otpFlowHandler.returnToCaller(false, otpParams);
        }
    }

    /**
     * The regex and list are stored on otpParams before branching, so later steps such as manual
     * entry can read them. A one-element list is checked for attempts, mobile validity and
     * auto-read. For a longer list only the first element's remainingAttempts is checked. An empty
     * list dispatches nothing.
     */
    private void handleOtpIdentifiers(List<OtpIdentifierInfo> otpIdentifierInfoList, String otpRegex) {
        if(!NavigationUtils.isActivityAlive(getActivity()) || otpFlowHandler == null || otpParams == null){
            return;
        }
        otpParams.setOneTimePasswordRegex(otpRegex);
        otpParams.setOtpIdentifierInfoList(otpIdentifierInfoList);
        if(otpIdentifierInfoList.size() == 1) {
            OtpIdentifierInfo otpIdentifierInfo = otpIdentifierInfoList.get(0);
            // A remainingAttempts of zero or more lets the flow continue; a negative value shows
            // an error. Example: 2 attempts, mobile id, auto-read off gives ENTER_MANUAL, while -1
            // gives SHOW_ERROR with the tooltip text.
            if(otpIdentifierInfo.remainingAttempts > -1) {
                if(mobileValid) {
                    if (smsAutoReadEnabled) {

                        // No message is sent here; the flow resumes when SmsReceiver delivers the
                        // SMS and calls returnOtp.
                        this.oneTimePasswordRegex = otpRegex;

                    } else {
                        eventTracker.ingestEvent(new OTPAutoDetectionEvent("manual", getFlowTypeForDGEvent(otpParams), flowId));
                        otpFlowHandler.sendMessage(OTPMessageType.ENTER_MANUAL, otpParams);
                    }
                } else {
                    eventTracker.ingestEvent(new OTPAutoDetectionEvent("manual", getFlowTypeForDGEvent(otpParams), flowId));
                    otpFlowHandler.sendMessage(OTPMessageType.OTP_TIMEOUT, otpParams);
                }
            } else {
                // tooltipText may be null on entries from the list endpoint, so the error text
                // falls back to null.
                otpParams.setErrorMessage(new OtpErrorInfo(otpIdentifierInfo.tooltipText != null?otpIdentifierInfo.tooltipText.text:null));
                otpFlowHandler.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
            }
        } else if(otpIdentifierInfoList.size() > 1){
            if(otpIdentifierInfoList.get(0).remainingAttempts > -1) {
                eventTracker.ingestEvent(new OTPAutoDetectionEvent("manual", getFlowTypeForDGEvent(otpParams), flowId));
                otpFlowHandler.sendMessage(OTPMessageType.ENTER_MANUAL_MULTIPLE, otpParams);
            } else {
                otpParams.setErrorMessage(new OtpErrorInfo(otpIdentifierInfoList.get(0).tooltipText != null ?otpIdentifierInfoList.get(0).tooltipText.text:null));
                otpFlowHandler.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
            }
        }
    }

    /**
     * The OtpData is stored under "OTP_PARAMS", the same key read by onCreateView, onCreate and
     * onSaveInstanceState.
     */
    public static OtpVerificationFragment3 getNewInstance(OtpData otpParams) {
        OtpVerificationFragment3 fragment = new OtpVerificationFragment3();
        Bundle args = new Bundle();
        args.putSerializable("OTP_PARAMS", otpParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The OTP is requested only after the retriever reports success, so it is already listening
     * when the SMS is sent. If the retriever fails to start, no OTP is requested here and
     * returnOtp(null) moves the user to manual entry.
     */
    private void startSmsRetriever() {
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                setProgressVisible(true);
                requestOtp(loginId, mobileValid);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger2.debug("SmsRetriever onFailure");
                returnOtp(null);
            }
        });
    }

    /**
     * Returns early without otpParams or a flow type. Six flow types use generate8OTP with a
     * GenerateOtpRequest, and all others use generateOTP with churn flags and the auto-read flag.
     * Success from either endpoint goes to handleOtpIdentifiers and failure to handleOtpError.
     */
    void requestOtp(final String loginId, final boolean autofillOtp) {
        // churnStatus is "CHURNED" only for CHURNEDMOBILENUMBER and an empty string otherwise;
        // isChurnedEmailFlow is its email counterpart.
        String churnStatus = otpParams !=null && OTPVerificationType.CHURNEDMOBILENUMBER.equals(otpParams.getFlowType())? MSignupStatusResponseType.CHURNED.name() : "";
        boolean isChurnedEmailFlow = otpParams !=null && OTPVerificationType.CHURNEDMOBILEEMAILVERIFICATION.equals(otpParams.getFlowType());
        OTPVerificationType otpVerificationType = otpParams !=null ? otpParams.getFlowType() : null;
        if (otpVerificationType == null) {
            return;
        }
        switch(otpVerificationType) {
            case VERIFICATION:
            case ULTRAEMAILVERIFICATION:
            case TWO_FACTOR_AUTHENTICATION:
            case EMAILVERIFICATION:
            case NEWEMAILADDITION:
            case CHATMOBILEVERIFICATION:
                GenerateOtpRequest payload = new GenerateOtpRequest();
                // Two-factor requests carry only the flow type. Every other type in this group
                // sends the login id as newLoginId under ADD_UPDATE_IDENTIFIER.
                if(OTPVerificationType.TWO_FACTOR_AUTHENTICATION.equals(otpVerificationType)){
                    payload.flowType = "TWO_FACTOR_AUTHENTICATION";
                } else {
                    payload.newLoginId = loginId;
                    payload.flowType = "ADD_UPDATE_IDENTIFIER";
                }
                payload.addAppHash = true;
                FlipkartApplication.getMAPIHttpService().generate8OTP(payload).enqueue(new ResultCallback2<ItemBundle, LabelWidget>() {
                    @Override
                    public void onSuccess(ItemBundle response) {
                        // A null or empty entry list dispatches nothing, so the screen keeps
                        // waiting.
                        if(response!=null && response.entries!=null && response.entries.size()>0){
                            // This endpoint supplies no regex, so an empty string is stored on
                            // otpParams.
                            handleOtpIdentifiers( response.entries,"");
                        }
                    }

                    @Override
                    public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
                        handleOtpError(errorInfo);
                    }

                });
                break;
            default:
                FlipkartApplication.getMAPIHttpService().generateOTP(
                        loginId, isChurnedEmailFlow,
                        churnStatus, smsAutoReadEnabled).enqueue(new ResultCallback2<OtpGenerateResponse, LabelWidget>() {
                            @Override
                            public void onSuccess(OtpGenerateResponse response) {
                                if(response!=null) {
                                    // The single reply is wrapped in a one-element list so both
                                    // endpoints share handleOtpIdentifiers. response.message
                                    // becomes the tooltip text shown when remainingAttempts is
                                    // negative.
                                    OtpIdentifierInfo otpIdentifierInfo = new OtpIdentifierInfo();
                                    otpIdentifierInfo.remainingAttempts = response.remainingAttempts;
                                    otpIdentifierInfo.userId = loginId;
                                    otpIdentifierInfo.requestId = response.requestId;
                                    otpIdentifierInfo.tooltipText = new CalloutData();
                                    otpIdentifierInfo.tooltipText.text = response.message;
                                    List<OtpIdentifierInfo> otpIdentifierInfoList = new ArrayList<>(1);
                                    otpIdentifierInfoList.add(otpIdentifierInfo);
                                    handleOtpIdentifiers(otpIdentifierInfoList, response.otpRegex);
                                }
                            }

                            @Override
                            public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
                                handleOtpError(errorInfo);
                            }
                        });

        }

        String flowTypeForDGEvent = "";
        if (otpParams != null) {
            flowTypeForDGEvent = getFlowTypeForDGEvent(otpParams);
        }
        // Ingested right after enqueueing, without waiting for the reply, so lastErrorCode still
        // holds any earlier failure.
        eventTracker.ingestEvent(new OTPRequestEvent(loginId, true, lastErrorCode, flowTypeForDGEvent, flowId));
    }

    @Override
    protected PageDetails getPageDetails() {
        return new PageDetails(PageName.OTPWAIT.name(), PageName.OTPWAIT.name());
    }

    /**
     * Calls made before onCreateView assigns progressBar are ignored. INVISIBLE keeps the bar's
     * space in the layout.
     */
    void setProgressVisible(boolean progressVisible) {
        if (progressBar != null) {
            progressBar.setVisibility(progressVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * Registered in onCreateView with RECEIVER_NOT_EXPORTED, so it only receives broadcasts sent
     * from within this app with the matching action.
     */
    private class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !"com.flipkart.shopsy.fragments.GetAutoReadSMSAction".equals(intent.getAction())) {
                return;
            }

            // A broadcast without extras is ignored. One whose message is empty sends the user to
            // manual entry.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String messageBody = extras.getString("message");
                if (!TextUtils.isEmpty(messageBody)) {
                    OmnitureTracker.sendAutoReadSMSHappened();
                    // Whatever the parser returns goes to returnOtp, whose empty check chooses
                    // between the auto-detected and timeout paths.
                    returnOtp(SmsOtpParser.parseSmsForOTP(oneTimePasswordRegex, messageBody));
                } else {
                    returnOtp(null);
                }
            }
        }
    }


    /**
     * loginId and mobileValid are recomputed from otpParams here. Only a mobile id with both the
     * config flag and the Play Services check goes through the retriever; both other branches show
     * progress and request the OTP at once. The page view is tracked once, whichever branch runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (otpParams != null) {
            loginId = otpParams.getLoginId();
            mobileValid = PhoneUtils.isValidMobile(loginId);
            if (mobileValid) {
                if(FlipkartApplication.getConfigManager().isEnableSMSAutoRead()
                        && PlayServicesChecker.checkPlayServicesVersion(getActivity(), 11, 2)){

                    smsAutoReadEnabled = true;
                    startSmsRetriever();
                } else {
                    setProgressVisible(true);
                    requestOtp(loginId, mobileValid);
                }
            } else {
                setProgressVisible(true);
                requestOtp(loginId, mobileValid);
            }
            LoginTracker.sendOTPHandlerPageViewTrackingInfo(otpParams.getFlowType(), otpParams.getAction(), mobileValid, otpParams.isAppLaunch(), true);
        }
        otpWaitTimeout = FlipkartApplication.getConfigManager().getOtpWaitTimeout();
        if(otpWaitTimeout <=0){
            otpWaitTimeout = 45;
        }
    }



    /**
     * OtpData is restored before super.onCreate, so a recreated fragment has it before
     * onCreateView, which then skips reading the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            otpParams = (OtpData) savedInstanceState.getSerializable("OTP_PARAMS");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A new receiver is registered each time the view is created; onDestroyView unregisters
        // it.
        smsReceiver = new SmsReceiver();
        getContext().registerReceiver(smsReceiver, new IntentFilter("com.flipkart.shopsy.fragments.GetAutoReadSMSAction"), Context.RECEIVER_NOT_EXPORTED);
        if (otpParams != null) {
            if (StringUtils.isNullOrEmpty(otpParams.getOtp())){
                returnOtp(otpParams.getOtp());
            }
        } else {
            otpParams = (OtpData) getArguments().getSerializable("OTP_PARAMS");
        }
        // otpParams must be non-null from here on; a fresh fragment gets it from the arguments set
        // by getNewInstance.
        OTPVerificationType otpVerificationType = otpParams.getFlowType();
        loginId = otpParams.getLoginId();
        flowId = otpParams.getFlowId();
        View otpView = inflateOtpView(inflater, container, otpVerificationType);
        hideKeyboard(otpView);
        progressBar = (ProgressBar) otpView.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(
                DrawableHelper.getColor(getActivity(), R.color.COLOR_07A0CA), PorterDuff.Mode.MULTIPLY);
        // The spinner stays hidden until onActivityCreated or the retriever callback starts a
        // request.
        setProgressVisible(false);
        return otpView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering mirrors the registration in onCreateView and is skipped when no context is
        // attached.
        Context context = getContext();
        if (context != null) {
            context.unregisterReceiver(smsReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Keeps the current OTP so it survives the pause and can be replayed in onResume.
        savedOtp = otpParams.getOtp();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty saved OTP goes through returnOtp again, which re-sends ENTER_MANUAL with it
        // on otpParams.
        if (!StringUtils.isNullOrEmpty(savedOtp)){
            returnOtp(savedOtp);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the key that onCreate reads, so the flow state survives recreation.
        outState.putSerializable("OTP_PARAMS", otpParams);
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing until both otpFlowHandler and eventTracker are available. Both branches send
     * ENTER_MANUAL and differ only in the event label and whether otpParams carries the code.
     */
    @Override
    public void returnOtp(String otp) {
        if (otpFlowHandler == null || eventTracker == null) {
            return;
        }
        if(!StringUtils.isNullOrEmpty(otp)){
            eventTracker.ingestEvent(new OTPAutoDetectionEvent("auto detected", getFlowTypeForDGEvent(otpParams), flowId));
            savedOtp = otp;
            // The code is stored on otpParams with the manual flag cleared, so the next step
            // receives it as auto-detected.
            otpParams.setOtp(otp);
            otpParams.setManualOTPEntered(false);
            otpFlowHandler.sendMessage(OTPMessageType.ENTER_MANUAL, otpParams);
        } else {
            // no OTP could be read, so the user has to type it in
            eventTracker.ingestEvent(new OTPAutoDetectionEvent("timeout", getFlowTypeForDGEvent(otpParams), flowId));
            otpFlowHandler.sendMessage(OTPMessageType.ENTER_MANUAL, otpParams);
        }
    }
}
