package com.flipkart.shopsy.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.PageContextHolder;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.otpprocessing.OtpFlowHandler;
import com.flipkart.shopsy.utils.NavigationUtils;

/**
 * Base of the screens of an OTP flow. The screens talk to the flow through the parent fragment's
 * OtpFlowHandler and send their events through a page context of the host activity.
 */
public abstract class BaseOtpFragment extends Fragment {

    /**
     * The page of a screen of the flow.
     */
    protected static class PageDetails extends FlipkartBaseFragment.PageDetails {
        public PageDetails(String pageName, String pageId) {
            super(pageName, pageId);
        }
    }

    /**
     * The parent's flow handler, under each name the screens use; null when the parent is none.
     */
    protected OtpFlowHandler otpCallback, flowHandler, otpFlowHandler, otpListener, callback;
    /**
     * The screen's event tracker, under each name the screens use.
     */
    protected ContextManager eventIngester, eventTracker, analyticsTracker, pageContextHolder;

    protected abstract FlipkartBaseFragment.PageDetails getPageDetails();

    /**
     * Sends the screen's page view; screens that report one override it.
     */
    protected void sendPageViewEvent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        OtpFlowHandler handler = getParentFragment() instanceof OtpFlowHandler ? (OtpFlowHandler) getParentFragment() : null;
        otpCallback = flowHandler = otpFlowHandler = otpListener = callback = handler;
        ContextManager tracker = new PageContextHolder(context instanceof NavigationStateHolder ? (NavigationStateHolder) context : null);
        eventIngester = eventTracker = analyticsTracker = pageContextHolder = tracker;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendPageViewEvent();
    }

    /**
     * True when Back was handled by the screen.
     */
    public boolean handleBackPress() {
        return false;
    }

    protected String getFlowTypeForDGEvent(OtpData otpData) {
        return otpData != null && otpData.getFlowType() != null ? otpData.getFlowType().name() : null;
    }

    /**
     * The request id of the first identifier the OTP was sent to.
     */
    protected String getRequestIdFromParam(OtpData otpData) {
        return otpData != null && otpData.getOtpIdentifierInfoList() != null && !otpData.getOtpIdentifierInfoList().isEmpty()
                ? otpData.getOtpIdentifierInfoList().get(0).requestId : null;
    }

    protected boolean isCheckoutFlow(OTPVerificationType flowType) {
        return flowType != null && flowType.name().startsWith("CHECKOUT");
    }

    protected boolean isActivityAlive(Activity activity) {
        return NavigationUtils.isActivityAlive(activity);
    }

    protected boolean isActivityAlive() {
        return isActivityAlive(getActivity());
    }

    protected void showKeyboard(View view) {
        if (view != null && view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    protected void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void onFocusRequested(EditText editText) {
        showKeyboard(editText);
    }
}
