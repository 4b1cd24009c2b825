/*
 * Shows the referral offer dialog. buildReferralPopupBundle stores an ErrorInfo and the page
 * type's name, and getDialog reads them back to build an OfferDialog.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.flipkart.navigation.screen.dialog.DialogScreen;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.OfferDialog;

import java.io.Serializable;

import error2.ErrorInfo;

public class ReferralPopupScreen extends DialogScreen {

    @Override
    public Dialog getDialog(Context context, Bundle screenArgs) {
        if(screenArgs != null) {
            Serializable dialogParams = screenArgs.getSerializable("REFERRAL_POPUP_PARAMS");
            // The page type travels as its name string and is turned back here, so the args must
            // carry a name written by buildReferralPopupBundle.
            PageTypeUtils pageTypeUtils = PageTypeUtils.valueOf(screenArgs.getString("PAGE_TYPE"));
            // Only an ErrorInfo payload yields a dialog; any other or missing value gives null.
            if(dialogParams instanceof ErrorInfo) {
                return new OfferDialog(context, (ErrorInfo)dialogParams, pageTypeUtils);
            }
        }

        return null;
    }

    @Override
    public String getType() {
        return "REFERRAL_POPUP";
    }

    public static Bundle buildReferralPopupBundle(ErrorInfo errorInfo, PageTypeUtils pageTypeUtils) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("REFERRAL_POPUP_PARAMS", errorInfo);
        // Stored by name so getDialog can restore it with valueOf.
        bundle.putString("PAGE_TYPE", pageTypeUtils.name());

        return bundle;
    }
}
