/*
 * Runs one OTP flow as a series of child screens swapped into a single frame inside a scroll view.
 * getInstance packs the flow settings into an OtpData stored in the arguments. onViewCreated reads
 * it back, and startValidFlow picks the first screen by flow type. Child screens then drive the
 * flow through sendMessage, which maps each message to the next screen, and through scrollToY.
 * returnToCaller closes the dialog and passes the outcome to the activity. Every screen change
 * goes through showChild, which needs the frame id created in onCreateView.
 */
package com.flipkart.shopsy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.otpprocessing.OTPMessageType;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpFlowHandler;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;

/**
 * Hosts the OTP screens of one flow in a scrolling container and moves between them as they ask.
 * The result goes to the activity when it is an OtpResultListener.
 */
public class OtpVerificationFragment6 extends DialogFragment implements OtpFlowHandler, ScrollableParent {

    /**
     * Argument key of the OtpData; it is written in getInstance and read in onViewCreated.
     */
    private static final String OTP_PARAMS = "OTP_PARAMS";

    private ScrollView scrollView;
    /**
     * Id of the frame that child screens are replaced into; it is assigned in onCreateView, and
     * showChild relies on it being set.
     */
    private int containerId;

    public static OtpVerificationFragment6 getInstance(OTPVerificationType flowType, String loginId, RenderableAction action,
                                                       String oldLoginId, boolean appLaunch) {
        // This one OtpData object is handed to the first screen and carried through the flow, so
        // the fields set here reach returnToCaller.
        OtpData otpData = new OtpData();
        otpData.setFlowType(flowType);
        otpData.setLoginId(loginId);
        otpData.setAction(action);
        otpData.setOldLoginId(oldLoginId);
        otpData.setAppLaunch(appLaunch);
        OtpVerificationFragment6 fragment = new OtpVerificationFragment6();
        Bundle args = new Bundle();
        args.putSerializable(OTP_PARAMS, otpData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = new ScrollView(inflater.getContext());
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // A generated id does not clash with ids from layout resources, so the child transaction
        // finds this frame.
        containerId = View.generateViewId();
        frame.setId(containerId);
        // A wrap-content height lets the frame grow past the screen, giving the ScrollView
        // something to scroll.
        scrollView.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OtpData otpData = getArguments() != null ? (OtpData) getArguments().getSerializable(OTP_PARAMS) : null;
        // After re-creation the child fragment manager restores the screen that was showing, so
        // the flow starts only on first creation. Without arguments, nothing is shown.
        if (savedInstanceState == null && otpData != null) {
            startValidFlow(otpData.getFlowType(), otpData);
        }
    }

    @Override
    public void startValidFlow(OTPVerificationType otpFlowType, OtpData otpData) {
        // The type is written into the data first, so the screens and the final result see the
        // type actually started. This can differ from the type in the arguments when
        // startValidFlow is called again with another type.
        otpData.setFlowType(otpFlowType);
        // For example, NEWEMAILADDITION opens the email entry screen; any type not listed opens
        // OtpVerificationFragment2.
        switch (otpFlowType) {
            case CHECKOUTLOGIN:
                showChild(CheckoutLoginFragment.getInstance(otpData));
                break;
            case EMAILVERIFICATION:
            case NEWEMAILADDITION:
            case CHECKOUTVERIFICATIONEMAIL:
                showChild(EmailEntryFragment.getInstance(otpData));
                break;
            default:
                showChild(OtpVerificationFragment2.getInstance(otpData));
                break;
        }
    }

    @Override
    public void sendMessage(OTPMessageType type, OtpData data) {
        // Message types that are not listed leave the current screen in place.
        switch (type) {
            case GENERATE_OTP:
            case GENERATE_EMAIL_OTP:
                showChild(OtpVerificationFragment3.getNewInstance(data));
                break;
            case ENTER_MANUAL:
            case OTP_TIMEOUT:
                // Both cases open the same screen, which receives the type's name, for example
                // "OTP_TIMEOUT", to tell them apart.
                showChild(OtpVerificationFragment4.getNewInstance(data, type.name()));
                break;
            case ENTER_MANUAL_MULTIPLE:
                showChild(OtpVerificationFragment5.getNewInstance(data));
                break;
            case VERIFY_OTP:
                showChild(OtpVerificationFragment.getNewInstance(data));
                break;
            case SET_PASSWORD:
                showChild(OtpPasswordFragment.getInstance(data));
                break;
            case VERIFICATION_SUCCESS:
                showChild(OtpSuccessFragment.getInstance(data));
                break;
            case SHOW_ERROR:
                showChild(OtpErrorFragment.getNewInstance(data));
                break;
            default:
                break;
        }
    }

    @Override
    public void returnToCaller(boolean isSuccess, OtpData otpData) {
        // Dismisses only when the fragment is shown as a dialog; allowing state loss lets this
        // work even after the activity has saved its state.
        if (getShowsDialog() && getDialog() != null) {
            dismissAllowingStateLoss();
        }
        // The dismissal comes first. The result goes out only when the activity implements
        // OtpResultListener and data is present; otherwise the outcome is not reported.
        if (getActivity() instanceof OtpResultListener && otpData != null) {
            ((OtpResultListener) getActivity()).getResultFromOtpProcess(otpData.getAction(), isSuccess, otpData.getErrorMessage(),
                    otpData.getFlowType(), otpData.isManualOTPEntered(), otpData.getLoginId(), otpData.getOldLoginId());
        }
    }

    @Override
    public void scrollToY(int y) {
        // Null before the view exists, in which case the request is ignored.
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, y);
        }
    }

    private void showChild(Fragment fragment) {
        // Committing after state is saved throws IllegalStateException, and a detached fragment
        // has no child manager, so requests in those states are dropped rather than queued.
        // Replace leaves exactly one screen in the frame, and no back stack entry is added, so the
        // replaced screen is not kept for Back.
        if (isAdded() && !isStateSaved()) {
            getChildFragmentManager().beginTransaction().replace(containerId, fragment).commit();
        }
    }
}
