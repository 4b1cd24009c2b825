/*
 * A fragment where the user enters OTPs for one or two identifiers plus an email, then submits
 * them as an identity update. onCreateView must run first, because it loads the OtpData from the
 * arguments and binds the input fields that the click handlers read. The resend buttons call
 * requestOtp. Its callbacks replace the stored identifier entries and then either show a toast or
 * report an error through flowHandler. Verify builds an ItemModel with one IdentityInfo per filled
 * field and sends it. A non-null success body moves the flow on with VERIFICATION_SUCCESS, while
 * errors only show toasts.
 */
package com.flipkart.shopsy.fragments;

import error.ErrorInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.analytics2.LoginTracker;
import app.bundle2.ItemBundle;
import app.cart.model.ApiEnvelope;
import app.errors.ErrorMessages;
import app.item2.ItemModel;
import app.label.LabelBase;
import app.label.LabelWidget;
import app.network3.ResultCallback2;
import generateotp.GenerateOtpRequest;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.datagovernance.events.loginflow.otp.VerificationSuccessEvent;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.utils.NavigationUtils;

import otp.IdentityInfo;
import otp.OtpIdentifierInfo;

import java.util.ArrayList;

public class OtpVerificationFragment5 extends BaseOtpFragment implements View.OnClickListener {
    /**
     * Loaded in onCreateView. Its identifier entry list decides how many fields are shown and
     * submitted, and a successful resend replaces that list.
     */
    OtpData otpParams;
    EditText firstOtpInput;
    /**
     * Assigned only when the entry list has exactly two entries. Otherwise it stays null and
     * submitIdentityUpdate reads the second value as null.
     */
    EditText secondOtpInput;
    EditText emailInput;

    /**
     * Copies the user id and request id from the server entry and pairs them with what the user
     * typed.
     */
    private IdentityInfo createIdentifierParam(OtpIdentifierInfo otpIdentifierInfo, String value) {
        IdentityInfo identifier = new IdentityInfo();
        identifier.userId = otpIdentifierInfo.userId;
        identifier.requestId = otpIdentifierInfo.requestId;
        identifier.otp = value;
        return identifier;
    }

    /**
     * A null response or an empty entry list is ignored. Otherwise the returned entries replace
     * the stored list, and only the first entry's remainingAttempts is checked. A negative value
     * such as -1 turns the meta text (or an empty string when meta is missing) into a SHOW_ERROR
     * message. Zero or more just shows the auto-read toast.
     */
    private void handleOtpRequestSuccess(ItemBundle response) {
        if (response != null && response.entries != null && response.entries.size() > 0) {
            if (otpParams == null) return;
            otpParams.setOtpIdentifierInfoList(response.entries);
            if (flowHandler != null) {
                OtpIdentifierInfo otpIdentifierInfo = response.entries.get(0);
                if (otpIdentifierInfo.remainingAttempts < 0) {
                    otpParams.setErrorMessage(new OtpErrorInfo((response.meta != null ? response.meta.text : "")));
                    flowHandler.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.otp_auto_read), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.otp_auto_read), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * An error that carries a label body stays on this screen as SHOW_ERROR, using the server's
     * label and text. Any other error builds its message from the error code and ErrorMessages,
     * then ends the flow through returnToCaller with false.
     */
    private void handleOtpRequestError(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
        if (flowHandler == null) return;
        if (errorInfo.envelope != null && errorInfo.envelope.response != null) {
            LabelWidget labelData = errorInfo.envelope.response;
            otpParams.setErrorMessage(new OtpErrorInfo(labelData.label, labelData.text));
            flowHandler.sendMessage(OTPMessageType.SHOW_ERROR, otpParams);
        } else {
            otpParams.setErrorMessage(new OtpErrorInfo(errorInfo.errorCode + "", ErrorMessages.getErrorMessage(getContext(), errorInfo)));
            flowHandler.returnToCaller(false, otpParams);
        }
    }

    /**
     * Stores the OtpData under OTP_PARAMS so it is kept with the fragment's arguments.
     * onCreateView reads it back with the same key, so the two keys must stay identical.
     */
    public static OtpVerificationFragment5 getNewInstance(OtpData otpData) {
        OtpVerificationFragment5 fragment = new OtpVerificationFragment5();
        Bundle args = new Bundle();
        args.putSerializable("OTP_PARAMS", otpData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first field's text pairs with entry 0 and the second field's with entry 1, each only
     * when both the entry and the text are present. The email text always goes into name. With two
     * entries and one blank field, tags has one item, the size check fails, and nothing is sent or
     * shown.
     */
    private void submitIdentityUpdate() {
        String firstInputValue = firstOtpInput.getText().toString();
        // Null when only one identifier field was bound in onCreateView.
        String secondInputValue = (null != secondOtpInput ? secondOtpInput.getText().toString() : null);
        String emailValue = emailInput.getText().toString();

        ResultCallback2 updateIdentifierCallback = new ResultCallback2<LabelBase, LabelWidget>() {
            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
                FragmentActivity activity = getActivity();
                // Skips all UI work if the activity went away while the request was in flight.
                if (!isActivityAlive(activity))
                    return;
                if (flowHandler == null) return;
                // A server body here means verification failed for a stated reason. The event is
                // logged with false and the server's text is shown. Without a body, only a generic
                // toast appears.
                if (errorInfo.envelope != null && errorInfo.envelope.response != null) {
                    eventTracker.ingestEvent(new VerificationSuccessEvent(getRequestIdFromParam(otpParams), getFlowTypeForDGEvent(otpParams), false, otpParams.getFlowId()));
                    Toast toast = Toast.makeText(getActivity(), errorInfo.envelope.response.text, Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.otp_auto_read_error), Toast.LENGTH_LONG);
                    toast.show();

                }
            }

            @Override
            public void onSuccess(LabelBase response) {
                if (!NavigationUtils.isActivityAlive(getActivity()))
                    return;
                if (flowHandler == null) return;
                // A non-null body counts as success. The data event and the login tracking are
                // sent before the flow advances.
                if (null != response) {
                    eventTracker.ingestEvent(new VerificationSuccessEvent(getRequestIdFromParam(otpParams), getFlowTypeForDGEvent(otpParams), true, otpParams.getFlowId()));
                    LoginTracker.sendPasswordSuccessAction(otpParams, otpParams.getFlowType());
                    flowHandler.sendMessage(OTPMessageType.VERIFICATION_SUCCESS, otpParams);
                } else {
                    Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.otp_auto_read_error), Toast.LENGTH_LONG);
                    toast.show();

                }
            }
        };


        ItemModel updateParam = new ItemModel();
        updateParam.tags = new ArrayList<>();
        // Entry 0 exists only when the list has at least one element. Entry 1 below needs at least
        // two.
        OtpIdentifierInfo firstOtpIdentifierInfo = (otpParams != null && otpParams.getOtpIdentifierInfoList() != null && otpParams.getOtpIdentifierInfoList().size() > 0) ? otpParams.getOtpIdentifierInfoList().get(0) : null;
        if (null != firstOtpIdentifierInfo && !TextUtils.isEmpty(firstInputValue))
            updateParam.tags.add(createIdentifierParam(firstOtpIdentifierInfo, firstInputValue));
        OtpIdentifierInfo secondOtpIdentifierInfo = (otpParams != null && otpParams.getOtpIdentifierInfoList() != null && otpParams.getOtpIdentifierInfoList().size() > 1) ? otpParams.getOtpIdentifierInfoList().get(1) : null;
        if (null != secondOtpIdentifierInfo && !TextUtils.isEmpty(secondInputValue))
            updateParam.tags.add(createIdentifierParam(secondOtpIdentifierInfo, secondInputValue));
        updateParam.name = emailValue;
        // Only submit once every identifier has been filled in
        if (null != otpParams && null != otpParams.getOtpIdentifierInfoList() && updateParam.tags.size() == otpParams.getOtpIdentifierInfoList().size()) {
            // An empty but non-null entry list also passes the check (0 equals 0), so the request
            // then carries only the email.
            FlipkartApplication.getMAPIHttpService().updateIdentity(updateParam).enqueue(updateIdentifierCallback);
        }
    }

    /**
     * Two-factor flows send only their flow type. Every other flow also sends loginId as
     * newLoginId under ADD_UPDATE_IDENTIFIER. Expects otpParams to be set, because its flow type
     * is read at once. The result goes to handleOtpRequestSuccess or handleOtpRequestError.
     */
    void requestOtp(String loginId) {
        OTPVerificationType flowType = otpParams.getFlowType();
        GenerateOtpRequest generateOtpPayload = new GenerateOtpRequest();
        if (OTPVerificationType.TWO_FACTOR_AUTHENTICATION.equals(flowType)) {
            generateOtpPayload.flowType = "TWO_FACTOR_AUTHENTICATION";
        } else {
            generateOtpPayload.newLoginId = loginId;
            generateOtpPayload.flowType = "ADD_UPDATE_IDENTIFIER";
        }
        generateOtpPayload.addAppHash = true;

        ResultCallback2 otpCallback = new ResultCallback2<ItemBundle, LabelWidget>() {
            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
                handleOtpRequestError(errorInfo);
            }

            @Override
            public void onSuccess(ItemBundle response) {
                handleOtpRequestSuccess(response);
            }
        };

        FlipkartApplication.getMAPIHttpService().generate8OTP(generateOtpPayload).enqueue(otpCallback);

    }

    @Override
    protected PageDetails getPageDetails() {
        // Both page detail fields use the OTPMAN enum name.
        return new PageDetails(PageName.OTPMAN.name(), PageName.OTPMAN.name());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both resend controls take the same path. The stored login id is sent as newLoginId
            // except in two-factor flows.
            case R.id.resend_otp_button:
            case R.id.resend_otp:
                if (null != otpParams) {
                    requestOtp(otpParams.getLoginId());
                }
                break;
            case R.id.verify_button:
                submitIdentityUpdate();
                break;
            case R.id.otp_back_button:
                // Leaves the flow with a false result and the current otpParams.
                if (flowHandler != null)
                    flowHandler.returnToCaller(false, otpParams);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reads the OtpData placed by getNewInstance. Without it the fragment returns no view, so
        // no listeners or fields are bound.
        this.otpParams = (OtpData) (getArguments() != null ? getArguments().getSerializable("OTP_PARAMS") : null);
        if (otpParams == null) return null;
        final View rootView = inflater.inflate(R.layout.fragment_otp_verification_version5, container,
                false);
        rootView.findViewById(R.id.resend_otp).setOnClickListener(this);
        rootView.findViewById(R.id.resend_otp_button).setOnClickListener(this);
        rootView.findViewById(R.id.verify_button).setOnClickListener(this);
        rootView.findViewById(R.id.otp_back_button).setOnClickListener(this);
        firstOtpInput = (EditText) rootView.findViewById(R.id.first_identifier_edit);
        // Exactly one entry hides the second field and its label. Exactly two entries label both
        // fields with each entry's userId. Any other count, including a null or empty list, leaves
        // both fields visible with the layout's own labels, but secondOtpInput stays null, so the
        // second field's text is never read.
        if (otpParams.getOtpIdentifierInfoList() != null && otpParams.getOtpIdentifierInfoList().size() == 1) {
            TextView firstIdentifierLabel = (TextView) rootView.findViewById(R.id.first_identifier_label);
            // enter_identifier is formatted with the entry's userId, so the label names the
            // identifier the OTP was sent to.
            firstIdentifierLabel.setText(getResources().getString(R.string.enter_identifier, otpParams.getOtpIdentifierInfoList().get(0).userId));
            rootView.findViewById(R.id.second_identifier_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.second_identifier_label).setVisibility(View.GONE);
        } else if (otpParams.getOtpIdentifierInfoList() != null && otpParams.getOtpIdentifierInfoList().size() == 2) {
            secondOtpInput = (EditText) rootView.findViewById(R.id.second_identifier_edit);
            TextView firstIdentifierLabel = (TextView) rootView.findViewById(R.id.first_identifier_label);
            firstIdentifierLabel.setText(getResources().getString(R.string.enter_identifier, otpParams.getOtpIdentifierInfoList().get(0).userId));
            TextView secondIdentifierLabel = (TextView) rootView.findViewById(R.id.second_identifier_label);
            secondIdentifierLabel.setText(getResources().getString(R.string.enter_identifier, otpParams.getOtpIdentifierInfoList().get(1).userId));
        }

        // Bound for every entry count, because submitIdentityUpdate always reads the email.
        emailInput = (EditText) rootView.findViewById(R.id.email_edit);
        return rootView;
    }
}
