/*
 * Runs the marketplace serviceability check, building the request item from the
 * actionRequestContext parameter. The reply's context type picks the outcome. MP_NON_SERVICEABLE
 * shows an error in the parent fragment and closes the dialog. BZ_DIFF stores the returned page
 * and attaches the success fragment. MP_SERVICEABILITY_SUCCESS saves the pincode, closes the
 * dialog and reports success. Other types leave the screen unchanged.
 */
package com.flipkart.shopsy.datahandler.loadingactions;

import com.flipkart.shopsy.R;
import app.cart.model.ApiEnvelope;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener;
import com.flipkart.shopsy.utils.StringUtils;
import app.analytics2.OmnitureTracker;
import app.dto.ItemWrapper;
import error.ErrorInfo;
import action.GroupBuyActionContext;
import actionmodel.ActionResponse;
import serviceability.ServiceabilityContexts;
import syncdata.SimpleRecord;

import java.util.Map;

public class MpServiceabilityLoadingAction extends LoadingAction {
    @Override
    protected ItemWrapper getActionRequest(String name, Map<String, Object> extraParams) {
        ItemWrapper actionRequest = super.getActionRequest(name, extraParams);
        if (extraParams != null && !extraParams.isEmpty()){
            // A GroupBuyActionContext is sent as is and a Map is converted through
            // ServiceabilityContexts; any other value, or a missing key, sends the request with no
            // item.
            if (extraParams.containsKey("actionRequestContext")){
                if (extraParams.get("actionRequestContext") instanceof GroupBuyActionContext){
                    actionRequest.item = (GroupBuyActionContext) extraParams.get("actionRequestContext");
                }else if (extraParams.get("actionRequestContext") instanceof Map){
                    actionRequest.item = ServiceabilityContexts.getMpServiceabilityActionContext((Map) extraParams.get("actionRequestContext"));
                }
            }
        }
        return actionRequest;
    }

    @Override
    protected void handleError(ErrorInfo<ApiEnvelope<Object>> errorInfo, String errorMessage, MultiWidgetParentListener multiWidgetParentListener, Context context, Map<String, Object> extraParams) {
        // Network failures show in the parent fragment, then the dialog is dismissed with false.
        if (multiWidgetParentListener != null) {
            multiWidgetParentListener.showErrorInParentFragment(errorMessage);
            multiWidgetParentListener.dismissDialog(false);
        }
    }

    @Override
    protected void handleSuccess(ActionResponse response, MultiWidgetParentListener multiWidgetParentListener, Context context) {
        if (response.actionResponseContext == null || multiWidgetParentListener == null) {
            return;
        }
        // Only the three listed types act; the progress bar is hidden only in the non-serviceable
        // branch and in BZ_DIFF with sections.
        switch (response.actionResponseContext.type) {
            case "MP_NON_SERVICEABLE": {
                String errorMessage = !TextUtils.isEmpty(response.errorMessage) ? response.errorMessage : StringUtils.getString(FlipkartApplication.getAppContext(), R.string.change_bz_loading_action_error_message);
                multiWidgetParentListener.handleProgressBarVisibility(false);
                multiWidgetParentListener.showErrorInParentFragment(errorMessage);
                multiWidgetParentListener.dismissDialog(false);
                OmnitureTracker.sendPinCodeDialogTracking(false, "PincodeCheck");
                break;
            }
            case "BZ_DIFF": {
                // A BZ_DIFF reply without page sections leaves the dialog and progress bar as they
                // are.
                if (response.pageResponse != null && response.pageResponse.sections != null && !response.pageResponse.sections.isEmpty()) {
                    multiWidgetParentListener.handleProgressBarVisibility(false);
                    multiWidgetParentListener.attachSuccessMultiWidgetFragment(false);
                    multiWidgetParentListener.sendParentSuccess();
                }
                break;
            }
            case "MP_SERVICEABILITY_SUCCESS": {
                // Success closes the dialog through the no-argument dismissDialog and notifies the
                // parent.
                multiWidgetParentListener.dismissDialog();
                multiWidgetParentListener.sendParentSuccess();
                OmnitureTracker.sendPinCodeDialogTracking(true, "PincodeCheck");
                break;
            }
        }
    }

    @Override
    protected void handleUpdate(Context context, ActionResponse response, String actionName, Map<String, Object> extraParams) {
        if (response.actionResponseContext != null) {
            switch (response.actionResponseContext.type) {
                case "BZ_DIFF": {
                    // Stores the page under the action name with source 0 and no fromScreenName;
                    // the base class's later pass also processes the response when actionSuccess
                    // is true.
                    addResponseToProcessor(response, actionName, null, 0, context);
                    break;
                }
                case "MP_SERVICEABILITY_SUCCESS": {
                    // The pincode is saved only when the context is a SimpleRecord, using its
                    // text.
                    if (response.actionResponseContext instanceof SimpleRecord) {
                        SimpleRecord simpleRecord = (SimpleRecord) response.actionResponseContext;
                        AppPreferences.instance().edit().saveUserPinCode(simpleRecord.text).apply();
                    }
                    break;
                }
            }
        }
    }
}
