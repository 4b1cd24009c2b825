/*
 * Runs the language change action, building the request context from the action name and params. A
 * successful reply with a String locale clears the multi-widget tables and tells the activity's
 * locale delegate to switch language. Errors are tracked and shown, and success closes the dialog.
 */
package com.flipkart.shopsy.datahandler.loadingactions;

import app.cart.model.ApiEnvelope;

import android.content.Context;

import com.flipkart.shopsy.activity.base.BaseActivity;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener;
import app.analytics2.OmnitureTracker;
import app.dto.ItemWrapper;
import error.ErrorInfo;
import actionmodel.ActionResponse;
import app.viewholder.RequestContextKt;

import java.util.Map;

public class VernacularChangeLoadingAction extends LoadingAction {
    @Override
    protected ItemWrapper getActionRequest(String actionName, Map<String, Object> extraParams) {
        ItemWrapper request = super.getActionRequest(actionName, extraParams);
        // Without params the request goes out with no item.
        if (request != null && extraParams != null) {
            request.item = RequestContextKt.getVernacularRequestContext(actionName, extraParams);
        }
        return request;
    }

    @Override
    protected void handleError(ErrorInfo<ApiEnvelope<Object>> errorInfo, String errorMessage, MultiWidgetParentListener multiWidgetParentListener, Context context, Map<String, Object> extraParams) {
        if (multiWidgetParentListener != null) {
            // Tracking is sent only when a listener exists, together with the error display.
            OmnitureTracker.sendVernacularSelectionError("Language_Selection_Error|Nudge widget");
            multiWidgetParentListener.handleProgressBarVisibility(false);
            multiWidgetParentListener.showError(errorMessage, 200, false);
        }
    }

    @Override
    protected void handleSuccess(ActionResponse response, MultiWidgetParentListener multiWidgetParentListener, Context context) {
        if (multiWidgetParentListener != null) {
            multiWidgetParentListener.dismissDialog(true);
        }
    }

    @Override
    protected void handleUpdate(Context context, ActionResponse response, String actionName, Map<String, Object> extraParams) {
        // Nothing changes unless there is a context, a successful reply and params; the locale
        // must also be a String and the context a BaseActivity.
        if (context != null && response.actionSuccess && extraParams != null) {
            Object locale = extraParams.get("locale");
            if (locale instanceof String && context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                // The tables are reset before the language change is announced.
                FlipkartApplication.resetMultiWidgetTables(false, false, true);
                baseActivity.getLocaleDelegate().notifyAppForLanguageChange(baseActivity, (String) locale, true, null);
            }
        }
    }

    /**
     * Left empty so this action's replies never reach the page processor.
     */
    @Override
    protected void responseSuccessUpdate(ActionResponse actionResponse, String actionName, Context context) {

    }
}
