/*
 * Runs the change-BZ loading action. It builds a request that carries a pincode and a marketplace.
 * When the reply's context type is CHANGE_BZ_SUCCESS, it saves the returned pincode and cart
 * entries, dismisses the dialog and tracks success; any other reply is shown as an error and
 * tracked as a failure. Request building, the update step and the UI step all plug into the flow
 * that LoadingAction.runAction drives.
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
import cart.model.CartManager;
import action.ActionContext;
import app.dto.ItemWrapper;
import error.ErrorInfo;
import location.LocationInfo;
import requestcontext.MarketplaceContext;
import actionmodel.ActionResponse;
import syncdata.EntryCatalog;

import java.util.Map;

public class ChangeBzLoadingAction extends LoadingAction {
    @Override
    protected ItemWrapper getActionRequest(String actionName, Map<String, Object> extraParams) {
        ItemWrapper actionRequest = super.getActionRequest(actionName, extraParams);
        // With null or empty params the request is sent without an item context.
        if (extraParams != null && !extraParams.isEmpty()){
            ActionContext actionContext = buildPinCodeActionContext(actionName, extraParams);
            actionRequest.item = actionContext;
        }
        return actionRequest;
    }

    @Override
    protected void handleError(ErrorInfo<ApiEnvelope<Object>> errorInfo, String errorMessage, MultiWidgetParentListener multiWidgetParentListener, Context context, Map<String, Object> extraParams) {
        if (multiWidgetParentListener != null) {
            // Forwards the message the base class already chose and keeps the server's error code.
            multiWidgetParentListener.showError(errorMessage, errorInfo.errorCode, false);
        }
    }

    @Override
    protected void handleSuccess(ActionResponse response, MultiWidgetParentListener multiWidgetParentListener, Context context) {
        if (multiWidgetParentListener == null) {
            return;
        }
        if (response.actionResponseContext != null && "CHANGE_BZ_SUCCESS".equals(response.actionResponseContext.type)) {
            multiWidgetParentListener.dismissDialog();
            OmnitureTracker.sendPinCodeDialogTracking(true, "PincodeCheckMultiCity");
        } else {
            // A successful network reply with any other context type still counts as a failure
            // here; the server's message is preferred over the stock string, and 200 is passed as
            // the error code.
            String errorMessage = !TextUtils.isEmpty(response.errorMessage) ? response.errorMessage : StringUtils.getString(FlipkartApplication.getAppContext(), R.string.change_bz_loading_action_error_message);
            multiWidgetParentListener.handleProgressBarVisibility(false);
            multiWidgetParentListener.showError(errorMessage, 200, true);
            OmnitureTracker.sendPinCodeDialogTracking(false, "PincodeCheckMultiCity");
        }
    }

    @Override
    protected void handleUpdate(Context context, ActionResponse response, String actionName, Map<String, Object> extraParams) {
        // Saves state only for CHANGE_BZ_SUCCESS carried as an EntryCatalog, storing its title as
        // the user's pincode.
        if (response.actionResponseContext != null && "CHANGE_BZ_SUCCESS".equals(response.actionResponseContext.type)) {
            if (response.actionResponseContext instanceof EntryCatalog) {
                EntryCatalog entryCatalog = (EntryCatalog) response.actionResponseContext;
                AppPreferences.instance().edit().saveUserPinCode(entryCatalog.title).apply();
                // Without a context the cart entries are not saved, though the pincode above
                // already was.
                if (context != null) {
                    CartManager.save(context, entryCatalog.entries);
                }
            }
        }
    }

    private ActionContext buildPinCodeActionContext(String actionName, Map<String, Object> extraParams) {
        ActionContext actionContext = new ActionContext();
        actionContext.locationContext = buildPinCodeContext(extraParams);
        actionContext.marketplaceContext = buildMarketplaceContext(extraParams);
        actionContext.type = actionName;
        return actionContext;
    }

    private LocationInfo buildPinCodeContext(Map<String, Object> extraParams) {
        LocationInfo context = new LocationInfo();
        // A missing key gives null, while a present value is turned into a string, so 123456
        // becomes "123456" and a null value becomes "null".
        context.pincode = extraParams.containsKey("pincode") ? String.valueOf(extraParams.get("pincode")) : null;
        return context;
    }

    private MarketplaceContext buildMarketplaceContext(Map<String, Object> extraParams) {
        MarketplaceContext context = new MarketplaceContext();
        // Falls back to FLIPKART when no marketplace is given.
        context.marketplace = extraParams.containsKey("marketplace") ? String.valueOf(extraParams.get("marketplace")) : "FLIPKART";
        return context;
    }
}
