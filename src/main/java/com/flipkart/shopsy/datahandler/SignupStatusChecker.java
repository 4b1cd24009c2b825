/*
 * Asks the MAPI service for the signup status of mobile numbers and routes the reply to
 * subclasses. The single-number checkStatus wraps its number in a list and delegates to the list
 * version. That version prefixes the numbers via PhoneUtils, puts them in a LoginInfo and enqueues
 * getSignupStatus; success goes to the abstract onResponseReceived and failure to the optional
 * onErrorReceived.
 */
package com.flipkart.shopsy.datahandler;

import error.ErrorInfo;

import app.cart.model.ApiEnvelope;
import app.label.LabelWidget;
import app.login.LoginInfo;
import app.model11.ParamsModel;
import app.network3.ResultCallback2;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SignupStatusChecker {


    /**
     * Hits API for Getting status for given Mobile Number
     * @param mobileNumber Mobile Number
     */
    public void checkStatus(String mobileNumber) {
        // A null or empty number sends no request; the list overload has no such check.
        if (StringUtils.isNullOrEmpty(mobileNumber)) {
            return;
        }


        List<String> numbers = new ArrayList<>(1);
        numbers.add(mobileNumber);

        checkStatus(numbers);
    }

    /**
     * Hits API for Getting status for given Mobile Numbers, each padded with a + sign
     * @param numbers List of Mobile Numbers
     */

    public void checkStatus(List<String> numbers) {

        List<String> mMuns = PhoneUtils.getPlusPrependedMobileNumbers(numbers);
        LoginInfo info = new LoginInfo();
        info.loginIds = mMuns;

        FlipkartApplication.getMAPIHttpService()
                .getSignupStatus(info)
                .enqueue(new ResultCallback2<ParamsModel, LabelWidget>() {
                    @Override
                    public void onSuccess(ParamsModel response) {
                        onResponseReceived(response);
                    }

                    @Override
                    public void errorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo) {
                        onErrorReceived(errorInfo);
                    }
                });
    }

    public abstract void onResponseReceived(ParamsModel response);

    /**
     * Empty by default, so errors are ignored unless a subclass overrides this.
     */
    public void onErrorReceived(ErrorInfo<ApiEnvelope<LabelWidget>> errorInfo){

    }


}
